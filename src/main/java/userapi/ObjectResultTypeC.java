/*
 * Captures ApiResult<Object>, letting fastjson parse a response whose data stays untyped.
 */
package userapi;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;

public class ObjectResultTypeC extends TypeReference<ApiResult<Object>> {
    public ObjectResultTypeC(SmsService smsService) {
    }
}
