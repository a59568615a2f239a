/*
 * Captures ApiResult<Integer> so fastjson can parse integer-valued responses.
 */
package userapi;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;

public class IntegerResultTypeRef extends TypeReference<ApiResult<Integer>> {
    public IntegerResultTypeRef(SmsService smsService) {
    }
}
