/*
 * Handles the reply to the password change sent by ModPasswordClickListener. Either way it closes
 * the loading dialog that listener opened. On failure it shows the server message. On success it
 * saves the returned user through UserSession and closes the screen.
 */
package app.user.profile;

import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.ui.PersonalInfoModPassActivity;

import dialog.LoadingDialog;

import app.crm.UserSession;

import app.util.ToastUtil;

import userapi.SmsService;

public class ModPasswordCallback implements SmsService.SmsCallback {
    public final PersonalInfoModPassActivity activity;
    public final LoadingDialog dialog;

    public ModPasswordCallback(PersonalInfoModPassActivity personalInfoModPassActivity, LoadingDialog loadingDialog) {
        this.activity = personalInfoModPassActivity;
        this.dialog = loadingDialog;
    }

    @Override
    public void onFailWithCode(int code, String msg) {
        dialog.dismiss();
        ToastUtil.showCenterLongToast(msg);
    }

    @Override
    public void onSuccess(Object object) {
        // The success payload is cast to UserDO, so the adapter used for this request must deliver
        // that type.
        UserDO udo = (UserDO) object;
        dialog.dismiss();

        // The returned user is stored before finish, so the session already holds the server's
        // updated record when the screen closes.
        UserSession.saveUser(udo);
        ToastUtil.showCenterLongToast("修改成功");
        activity.finish();
    }
}
