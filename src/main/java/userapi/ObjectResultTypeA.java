/*
 * Captures ApiResult<Object> so fastjson can parse a response with untyped data.
 */
package userapi;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;

public class ObjectResultTypeA extends TypeReference<ApiResult<Object>> {
    public ObjectResultTypeA(SmsService smsService) {
    }
}
