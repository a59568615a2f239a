package user;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.privevia.user.api.domain.UserDO;

import app.util.SharedPrefsUtil;

/**
 * Stores the logged-in user as JSON in the preferences sp_name_user_login_info/user_login_info.
 */
public class UserManager {

    /** Preferences file of the session. */
    public static final String SP_NAME = "sp_name_user_login_info";

    /** Key of the user JSON. */
    public static final String SP_KEY = "user_login_info";

    /**
     * @return whether a user is stored
     */
    public static boolean isLoggedIn() {
        return getUser() != null;
    }

    /**
     * @return the stored user, or null when none is stored or it can't be read
     */
    public static UserDO getUser() {
        String json = SharedPrefsUtil.getString(SP_NAME, SP_KEY, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, UserDO.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param user user to store
     */
    public static void saveUser(UserDO user) {
        SharedPrefsUtil.putString(SP_NAME, SP_KEY, JSON.toJSONString(user));
    }
}
