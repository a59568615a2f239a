package login;

import android.content.Context;

import com.privevia.user.login.ui.LoginV3Activity;

import app.crm.UserSession;

/**
 * Asks a logged-out user to log in before a search: opens the login screen through the session,
 * handing it the callback (may be null).
 */
public class LoginDialog {

    /** Opens the login screen; the callback runs after a login. */
    public static void show(Context context, LoginV3Activity.LoginCallback callback) {
        UserSession.openLogin(context, callback);
    }
}
