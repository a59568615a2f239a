package com.privevia.user.login.ui;

import androidx.appcompat.app.AppCompatActivity;

import dialog.LoadingDialog;

/**
 * Login screen. UserSession.openLogin sets the statics below before starting it.
 */
public class LoginV3Activity extends AppCompatActivity {

    /** Runs after a successful login; set by the opener. */
    public static LoginCallback loginCallback;

    /** User agreement page linked on the screen. */
    public static String agreementUrl;

    /** Privacy policy page linked on the screen. */
    public static String address;

    /** Progress shown while a login request runs. */
    public LoadingDialog loadingDialog;

    /**
     * Told when the user has logged in.
     */
    public interface LoginCallback {
        /** The session is saved and the login screen is closing. */
        void onLoginSuccess();
    }
}
