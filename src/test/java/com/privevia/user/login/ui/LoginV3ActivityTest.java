/*
 * Logs in through LoginV3Activity against the stub server. openAndRequestCode starts the screen
 * from the intent UserSession.openLogin fires, types the phone, asks for a code, waits until the
 * server holds one and then ticks the agreement. The tests then enter either the right code,
 * expecting a saved session, the callback run and the screen finishing, or a different code,
 * expecting none of these.
 */
package com.privevia.user.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jallavio.cloud_keyuan.R;
import com.privevia.user.AccountTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.crm.UserSession;
import stubserver.ShellEndpoints;

/**
 * Job 3: login with the SMS code the server sent, opened as the app opens it (UserSession.openLogin).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginV3ActivityTest extends AccountTestBase {

    /**
     * One-element array so the login callback lambda can set a flag the test reads; a plain local
     * could not be assigned inside the lambda.
     */
    private final boolean[] loggedIn = {false};

    /** Opens the login screen as the app does and asks for a code for phone. */
    private LoginV3Activity openAndRequestCode(String phone) throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        UserSession.openLogin(host, () -> loggedIn[0] = true);
        LoginV3Activity login = Robolectric.buildActivity(LoginV3Activity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_sms_code).performClick();
        // The code request completes off the main thread, so the server is polled until it has
        // stored a code for this phone.
        waitUntil(() -> ShellEndpoints.smsCode(server, phone) != null);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        return login;
    }

    @Test
    public void smsCodeLoginSavesSessionAndRunsCallback() throws Exception {
        LoginV3Activity login = openAndRequestCode("13800000001");
        ((EditText) login.findViewById(R.id.et_sms_code)).setText(ShellEndpoints.smsCode(server, "13800000001"));
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> loggedIn[0]);

        assertTrue(UserSession.isLoggedIn());
        assertEquals("13800000001", UserSession.getUser().getPhone());
        // The session's user id must equal the id of the server's record for this phone.
        assertEquals(ShellEndpoints.findUserBy(server, "phone", "13800000001").getIntValue("id"), UserSession.getUserId());
        assertTrue(login.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        LoginV3Activity login = openAndRequestCode("13800000002");
        // Picks a code that differs from the one sent: if the server sent 000000 the test types
        // 111111, otherwise it types 000000.
        String wrong = "000000".equals(ShellEndpoints.smsCode(server, "13800000002")) ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.et_sms_code)).setText(wrong);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(UserSession.isLoggedIn());
        assertFalse(loggedIn[0]);
        assertFalse(login.isFinishing());
    }
}
