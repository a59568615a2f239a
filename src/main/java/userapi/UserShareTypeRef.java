/*
 * Captures ApiResult<UserShareDO> as a runtime type so fastjson can parse user share responses.
 */
package userapi;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.UserShareDO;

public class UserShareTypeRef extends TypeReference<ApiResult<UserShareDO>> {
    public UserShareTypeRef(SmsService smsService) {
    }
}
