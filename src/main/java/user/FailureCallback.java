package user;

import android.util.Log;

import com.privevia.user.api.domain.UserDO;

import app.crm.UserSession;
import userapi.SmsService;

/**
 * Reply of the user-info refresh (fetchUserInfo): a user that comes back replaces the saved
 * session user; a failure is logged and the session stays.
 */
public class FailureCallback implements SmsService.SmsCallback<UserDO> {

    /** The session callback the refresh was started for. */
    public final UserSession.Callback callback;

    /** Reply handler of a refresh started for callback. */
    public FailureCallback(UserSession.Callback callback) {
        this.callback = callback;
    }

    /** Saves the fresh user; a null user leaves the session as it is. */
    @Override
    public void onSuccess(UserDO userDO) {
        if (userDO != null) {
            UserSession.saveUser(userDO);
        }
    }

    /** A failure reported by the server. */
    @Override
    public void onFailWithCode(int code, String msg) {
        onFailure(code, msg);
    }

    /** Logs the failure with its code. */
    public void onFailure(int code, String msg) {
        Log.w("FailureCallback", "查询用户信息失败 " + code + ": " + msg);
    }
}
