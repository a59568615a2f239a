/*
 * Validates the phone and password fields on the password change screen, shows a loading dialog,
 * and sends the session user's id, phone and new password to the server. All three values are
 * encrypted with TripleDesUtil before sending. ModPasswordCallback, which receives the same
 * dialog, handles the reply and dismisses it.
 */
package app.user.profile;

import android.text.TextUtils;
import android.view.View;

import userapi.UserInfoCallbackAdapterR;
import userapi.UserInfoTypeRefQ;

import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.ui.PersonalInfoModPassActivity;

import http.HttpRequest;

import dialog.LoadingDialog;

import app.crm.UserSession;

import app.crypto.TripleDesUtil;
import app.util.ToastUtil;

import userapi.SmsService;

public class ModPasswordClickListener implements View.OnClickListener {

    public final PersonalInfoModPassActivity activity;

    public ModPasswordClickListener(PersonalInfoModPassActivity personalInfoModPassActivity) {
        this.activity = personalInfoModPassActivity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneEdit.getText().toString();
        String psw = activity.passwordEdit.getText().toString();

        // Only emptiness is checked here. There is no length rule, unlike ModPhoneClickListener,
        // so any non-empty phone text passes.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showCenterLongToast("手机号不得为空");
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            ToastUtil.showCenterLongToast("密码不得为空");
            return;
        }

        // The dialog is shown before the request and passed into the callback, which is the only
        // place it is dismissed once a request is sent.
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setTitle("");
        loadingDialog.show();

        // The user id comes from the session, not from the screen, so only the phone and password
        // are taken from user input.
        UserDO udo = UserSession.getUser();
        if (udo != null) {
            SmsService smsService = new SmsService();
            int id = udo.id;

            ModPasswordCallback callback = new ModPasswordCallback(activity, loadingDialog);
            HttpRequest request = HttpRequest.create("https://api.example/user/modPasswordV4");
            // The id is turned into a decimal string before encryption, for example 42 becomes
            // "42". Each value is encrypted separately and sent under its own _encrypt parameter.
            String idEncrypt = TripleDesUtil.encrypt(String.valueOf(id));
            String phoneEncrypt = TripleDesUtil.encrypt(phone);
            String pswEncrypt = TripleDesUtil.encrypt(psw);
            request.addParam("user_id_encrypt", idEncrypt);
            request.addParam("phone_encrypt", phoneEncrypt);
            request.addParam("password_encrypt", pswEncrypt);
            request.build();
            // The result type and callback adapter share the SmsService instance. The adapter
            // passes the outcome to ModPasswordCallback.
            smsService.request(request, new UserInfoTypeRefQ(smsService), new UserInfoCallbackAdapterR(smsService, callback));
        }
    }
}
