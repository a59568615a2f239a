/*
 * Handles the reply to the phone change sent by ModPhoneClickListener. Either way it closes that
 * listener's loading dialog. On failure it shows the server message. On success it saves the
 * returned user with UserSession.saveUser and closes the screen.
 */
package app.user.profile;

import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.ui.PersonalInfoModPhoneActivity;

import dialog.LoadingDialog;

import app.crm.UserSession;

import app.util.ToastUtil;

import userapi.SmsService;

public class ModPhoneCallback implements SmsService.SmsCallback {
    public final PersonalInfoModPhoneActivity activity;
    public final LoadingDialog dialog;

    public ModPhoneCallback(PersonalInfoModPhoneActivity personalInfoModPhoneActivity, LoadingDialog loadingDialog) {
        this.activity = personalInfoModPhoneActivity;
        this.dialog = loadingDialog;
    }

    @Override
    public void onFailWithCode(int code, String msg) {
        dialog.dismiss();
        ToastUtil.showCenterLongToast(msg);
    }

    @Override
    public void onSuccess(Object object) {
        // The cast assumes the adapter delivers a UserDO on success. It runs before the dialog is
        // dismissed.
        UserDO udo = (UserDO) object;
        dialog.dismiss();

        // The session is updated before finish, so it already holds the record with the new phone
        // when the screen closes.
        UserSession.saveUser(udo);
        ToastUtil.showCenterLongToast("修改成功");
        activity.finish();
    }
}
