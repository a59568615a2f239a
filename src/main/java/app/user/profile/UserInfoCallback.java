/*
 * Handles a fetched user record for the personal info screen. On success it stores the user in
 * UserSession and loads the head image into the activity's image view. On failure it shows the
 * message in a short Toast.
 */
package app.user.profile;

import android.widget.Toast;

import com.privevia.assemble.image.ImageUtil;
import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.ui.PersonalInfoActivity;

import app.crm.UserSession;

import userapi.SmsService;

public class UserInfoCallback implements SmsService.SmsCallback {

    public final PersonalInfoActivity activity;

    public UserInfoCallback(PersonalInfoActivity personalInfoActivity) {
        this.activity = personalInfoActivity;
    }

    @Override
    public void onFailWithCode(int errorCode, String message) {
        // This uses the platform Toast with the activity as context rather than ToastUtil, so the
        // message appears in the default position for a short time.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object object) {
        UserDO udo = (UserDO) object;

        UserSession.saveUser(udo);

        // The image is loaded after the session is saved, using the URL or path from getHeadimg on
        // the returned record.
        ImageUtil.getInstance().loadImage(activity, udo.getHeadimg(), activity.headImageView);
    }
}
