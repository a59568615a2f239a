/*
 * Saves one profile field from the edit screen. activity.type names the field, and the value comes
 * from the text box, or from the selected sex code when the type is "sex". After an emptiness
 * check it shows a loading dialog and posts the user id, type and value. SaveInfoCallback handles
 * the reply and closes the dialog.
 */
package app.user.profile;

import android.text.TextUtils;
import android.view.View;

import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.ui.PersonalInfoModActivity;

import http.HttpRequest;

import dialog.LoadingDialog;

import app.crm.UserSession;

import app.util.ToastUtil;

import userapi.SmsService;
import userapi.UserInfoCallbackAdapterN;
import userapi.UserInfoTypeRefL;

public class SaveInfoClickListener implements View.OnClickListener {

    public final PersonalInfoModActivity activity;

    public SaveInfoClickListener(PersonalInfoModActivity personalInfoModActivity) {
        this.activity = personalInfoModActivity;
    }

    @Override
    public void onClick(View v) {
        // The text field is read first and then replaced for the sex type. String.valueOf on the
        // int sex code is never empty, for example 1 becomes "1", so that case always passes the
        // check below.
        String content = activity.valueEdit.getText().toString();
        if ("sex".equals(activity.type)) {
            content = String.valueOf(activity.sex);
        }

        if (TextUtils.isEmpty(content)) {
            ToastUtil.showCenterLongToast("修改内容不能为空");
            return;
        }

        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setTitle("");
        loadingDialog.show();

        UserDO udo = UserSession.getUser();
        if (udo != null) {
            SmsService smsService = new SmsService();
            int user_id = udo.id;
            // The field type is sent exactly as held by the activity; no value for it is checked
            // here.
            String mod_type = activity.type;
            String mod_value = content;

            SaveInfoCallback callback = new SaveInfoCallback(activity, loadingDialog);
            HttpRequest request = HttpRequest.create("http://api.example/user/modUserInfo");
            request.addParam("user_id", String.valueOf(user_id));
            request.addParam("mod_type", mod_type);
            request.addParam("mod_value", mod_value);
            request.build();
            // The reply goes through the adapter to SaveInfoCallback on the same SmsService.
            smsService.request(request, new UserInfoTypeRefL(smsService), new UserInfoCallbackAdapterN(smsService, callback));
        }
    }
}
