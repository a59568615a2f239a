/*
 * Runs when the user confirms account deletion in a dialog. It closes the dialog and posts the
 * current user's id, login type, WeChat union id, phone, password and app package name to the
 * deletion endpoint. The reply goes through the SmsService adapters to a DeleteAccountCallback
 * tied to the same activity.
 */
package app.user.profile;

import android.content.DialogInterface;

import http.HttpRequest;
import common.Logger;
import app.util.WeChatUtil;

import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.ui.PersonalInfoActivity;

import userapi.ObjectCallbackAdapterT;
import userapi.ObjectResultTypeS;
import userapi.SmsService;

public class DeleteAccountClickListener implements DialogInterface.OnClickListener {

    public final PersonalInfoActivity activity;

    public DeleteAccountClickListener(PersonalInfoActivity personalInfoActivity) {
        this.activity = personalInfoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before the request starts. No loading dialog is shown, so nothing
        // on screen waits for the reply.
        dialog.dismiss();

        SmsService smsService = new SmsService();
        // Every field comes from activity.user, so that user must already be set when the dialog
        // is confirmed.
        int user_id = activity.user.id;
        UserDO udo = activity.user;
        String login_type = udo.login_type;
        String wxunionid = udo.wxunionid;
        String phone = udo.phone;
        String password = udo.password;

        DeleteAccountCallback callback = new DeleteAccountCallback(activity);
        HttpRequest request = HttpRequest.create("https://api.example/user/delAccount");
        // The numeric id is sent as a decimal string, for example 42 becomes "42". The other
        // fields are passed as they are stored on the user object.
        request.addParam("user_id", String.valueOf(user_id));
        request.addParam("login_type", login_type);
        request.addParam("wxunionid", wxunionid);
        request.addParam("phone", phone);
        request.addParam("password", password);
        request.addParam("app_package", WeChatUtil.getPackageName(Logger.context));
        request.build();
        // The result type object and the adapter both take the same SmsService. The adapter
        // forwards the outcome to the callback.
        smsService.request(request, new ObjectResultTypeS(smsService), new ObjectCallbackAdapterT(smsService, callback));
    }
}
