/*
 * Handles the reply to a profile field change sent by SaveInfoClickListener. Either way it closes
 * that listener's loading dialog. On failure it shows the message. On success it saves the
 * returned user through UserSession and closes the edit screen.
 */
package app.user.profile;

import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.ui.PersonalInfoModActivity;

import dialog.LoadingDialog;

import app.crm.UserSession;

import app.util.ToastUtil;

import userapi.SmsService;

public class SaveInfoCallback implements SmsService.SmsCallback {
    public final PersonalInfoModActivity activity;
    public final LoadingDialog dialog;

    public SaveInfoCallback(PersonalInfoModActivity personalInfoModActivity, LoadingDialog loadingDialog) {
        this.activity = personalInfoModActivity;
        this.dialog = loadingDialog;
    }

    @Override
    public void onFailWithCode(int code, String msg) {
        dialog.dismiss();
        ToastUtil.showCenterLongToast(msg);
    }

    @Override
    public void onSuccess(Object object) {
        // The payload is cast to UserDO before anything else, so a successful reply must carry
        // that type.
        UserDO udo = (UserDO) object;
        dialog.dismiss();

        // The session is refreshed before finish, so it already holds the updated record when the
        // edit screen closes.
        UserSession.saveUser(udo);
        ToastUtil.showCenterLongToast("修改成功");
        activity.finish();
    }
}
