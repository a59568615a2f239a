/*
 * Validates the new phone number and SMS code typed on the phone change screen, shows a loading
 * dialog, and posts the session user's id with both values to the server. The values are sent as
 * plain parameters. ModPhoneCallback receives the loading dialog, handles the reply and closes it.
 */
package app.user.profile;

import android.text.TextUtils;
import android.view.View;

import userapi.UserInfoCallbackAdapterP;
import userapi.UserInfoTypeRefO;

import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.ui.PersonalInfoModPhoneActivity;

import http.HttpRequest;

import dialog.LoadingDialog;

import app.crm.UserSession;

import app.util.ToastUtil;

import userapi.SmsService;

public class ModPhoneClickListener implements View.OnClickListener {

    public final PersonalInfoModPhoneActivity activity;

    public ModPhoneClickListener(PersonalInfoModPhoneActivity personalInfoModPhoneActivity) {
        this.activity = personalInfoModPhoneActivity;
    }

    @Override
    public void onClick(View v) {
        String smsCode = activity.smsCodeEdit.getText().toString();
        String phone = activity.phoneEdit.getText().toString();

        // The phone is rejected when empty or shorter than 11 characters. For example, a 10-digit
        // entry fails, while 11 or more characters pass; the characters themselves are not
        // checked.
        if (TextUtils.isEmpty(phone) || (phone.length() < 11)) {
            ToastUtil.showCenterLongToast("手机号不合法");
            return;
        }
        // The phone is checked first, so a form with both fields empty shows only the phone
        // message.
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.showCenterLongToast("请输入验证码");
            return;
        }

        // The dialog is passed to ModPhoneCallback, which dismisses it on either outcome once a
        // request has been sent.
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setTitle("");
        loadingDialog.show();

        UserDO udo = UserSession.getUser();
        if (udo != null) {
            SmsService smsService = new SmsService();
            int user_id = udo.id;

            ModPhoneCallback callback = new ModPhoneCallback(activity, loadingDialog);
            HttpRequest request = HttpRequest.create("https://api.example/user/modPhoneV2");
            // The user id is taken from the session, not from the form, and sent as a decimal
            // string.
            request.addParam("user_id", String.valueOf(user_id));
            request.addParam("phone", phone);
            request.addParam("sms_code", smsCode);
            request.build();
            // The adapter forwards the server's answer to ModPhoneCallback through the same
            // SmsService.
            smsService.request(request, new UserInfoTypeRefO(smsService), new UserInfoCallbackAdapterP(smsService, callback));
        }
    }
}
