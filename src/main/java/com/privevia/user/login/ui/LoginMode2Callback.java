/*
 * Login result callback for SmsService that records login type 2: on success it saves the returned
 * user, closes the login screen and then notifies any registered login listener.
 */
package com.privevia.user.login.ui;

import com.privevia.user.api.domain.UserDO;

import app.crm.UserSession;
import userapi.SmsService;
import app.util.ToastUtil;

public class LoginMode2Callback implements SmsService.SmsCallback {
    public final LoginV3Activity activity;

    public LoginMode2Callback(LoginV3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        UserDO user = (UserDO) data;
        activity.loadingDialog.dismiss();
        ToastUtil.showCenterLongToast("登录成功");
        UserSession.saveUser(user);
        UserSession.saveLoginType(2);
        activity.finish();
        LoginV3Activity.LoginCallback loginCallback = LoginV3Activity.loginCallback;
        if (loginCallback != null) {
            loginCallback.onLoginSuccess();
        }
    }

    @Override
    public void onFailWithCode(int i, String errmsg) {
        // The error code is ignored; only the message text reaches the user before the loading
        // dialog is hidden.
        ToastUtil.showCenterLongToast(errmsg);
        activity.loadingDialog.dismiss();
    }
}
