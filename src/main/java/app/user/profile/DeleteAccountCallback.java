/*
 * Handles the server reply to the deletion request built in DeleteAccountClickListener. On failure
 * it shows the server message. On success it clears the stored login record and head image path,
 * closes the personal info screen, and shows a confirmation.
 */
package app.user.profile;

import com.privevia.user.login.ui.PersonalInfoActivity;

import app.util.ToastUtil;
import app.util.SharedPrefsUtil;

import userapi.SmsService;

public class DeleteAccountCallback implements SmsService.SmsCallback {
    public final PersonalInfoActivity activity;

    public DeleteAccountCallback(PersonalInfoActivity personalInfoActivity) {
        this.activity = personalInfoActivity;
    }

    @Override
    public void onFailWithCode(int code, String msg) {
        ToastUtil.showCenterLongToast(msg);
    }

    @Override
    public void onSuccess(Object object) {
        SharedPrefsUtil.remove("sp_name_user_login_info", "user_login_info");
        // The head image path is overwritten with an empty string rather than removed.
        SharedPrefsUtil.putString("sp_name_user_head_path", "sp_key_user_head_path", "");
        activity.finish();

        ToastUtil.showCenterLongToast("账号成功注销");
    }
}
