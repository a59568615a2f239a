/*
 * Relays an API outcome to an SmsCallback: success data is cast to UserShareDO and handed on, and
 * a failure passes its code and message through.
 */
package userapi;

import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.UserShareDO;

import net.ApiCallback;

public class UserShareCallbackAdapter implements ApiCallback {
    public final SmsService.SmsCallback callback;

    public UserShareCallbackAdapter(SmsService smsService, SmsService.SmsCallback callback) {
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
        // A null payload passes on as null; data of another type throws ClassCastException before
        // the callback runs.
        UserShareDO d = (UserShareDO) data;
        if (callback != null) {
            callback.onSuccess(d);
        }
    }
}
