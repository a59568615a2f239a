package com.privevia.user.login.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jallavio.cloud_keyuan.R;
import com.privevia.user.AccountTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.crm.UserSession;

/**
 * Job 7: personal info, opened as Settings opens it; a field edited in the app is stored by the
 * server and in the session; the password goes out 3DES-encrypted and the server reads it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonalInfoActivityTest extends AccountTestBase {

    /** Clicks the row on the info screen and starts the screen it opens. */
    private <T extends android.app.Activity> T openFromRow(Class<T> screen, int row) {
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class,
                new Intent(app, PersonalInfoActivity.class)).setup().get();
        info.findViewById(row).performClick();
        return Robolectric.buildActivity(screen, shadowOf(info).getNextStartedActivity()).setup().get();
    }

    @Test
    public void nicknameEditedIsStored() throws Exception {
        JSONObject user = signedIn("13800000011");
        PersonalInfoModActivity mod = openFromRow(PersonalInfoModActivity.class, R.id.rl_nickname);
        assertEquals("修改昵称", ((TextView) mod.findViewById(R.id.tv_toolbar_title)).getText().toString());
        ((EditText) mod.findViewById(R.id.et_modvalue)).setText("老王");
        mod.findViewById(R.id.btn_mod).performClick();
        waitUntil(mod::isFinishing);

        assertEquals("老王", user.getString("nickname"));
        assertEquals("老王", UserSession.getUserNickname());
    }

    @Test
    public void passwordChangeSendsEncryptedFieldsTheServerReads() throws Exception {
        JSONObject user = signedIn("13800000012");
        PersonalInfoModPassActivity mod = openFromRow(PersonalInfoModPassActivity.class, R.id.rl_password);
        ((EditText) mod.findViewById(R.id.et_password)).setText("s3cret-pw");
        mod.findViewById(R.id.btn_mod).performClick();
        waitUntil(mod::isFinishing);

        assertEquals("s3cret-pw", user.getString("password"));
        assertEquals("s3cret-pw", UserSession.getUser().getPassword());
    }
}
