/*
 * Captures ApiResult<Object> for fastjson, leaving the parsed response data untyped.
 */
package userapi;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;

public class ObjectResultTypeS extends TypeReference<ApiResult<Object>> {
    public ObjectResultTypeS(SmsService smsService) {
    }
}
