/*
 * Captures ApiResult<UserDO> so fastjson can turn a user info response into typed objects.
 */
package userapi;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.UserDO;

public class UserInfoTypeRefI extends TypeReference<ApiResult<UserDO>> {
    public UserInfoTypeRefI(SmsService smsService) {
    }
}
