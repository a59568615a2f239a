package app.crash;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;

/**
 * Reply type of the crash upload: an ApiResult whose data is not read.
 */
public class CrashTypeReference extends TypeReference<ApiResult<Object>> {

    /** The reply type of reporter's upload. */
    public CrashTypeReference(CrashReporter reporter) {
    }
}
