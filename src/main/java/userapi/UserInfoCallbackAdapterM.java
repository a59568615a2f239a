/*
 * Forwards an API outcome to an SmsCallback: the success payload is cast to UserDO and handed on,
 * and failures keep their code and message.
 */
package userapi;

import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.UserDO;

import net.ApiCallback;

public class UserInfoCallbackAdapterM implements ApiCallback {
    public final SmsService.SmsCallback callback;

    public UserInfoCallbackAdapterM(SmsService smsService, SmsService.SmsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int code, String message) {
        if (callback != null) {
            callback.onFailWithCode(code, message);
        }
    }

    @Override
    public void onResult(ApiResult result) {
    }

    @Override
    public void onSuccess(Object data) {
        // A null payload becomes a null UserDO; a payload of another type throws
        // ClassCastException before reaching the callback.
        UserDO userDO = (UserDO) data;
        if (callback != null) {
            callback.onSuccess(userDO);
        }

    }
}
