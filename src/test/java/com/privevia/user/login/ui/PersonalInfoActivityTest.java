/*
 * Edits personal info through the screens PersonalInfoActivity opens, against the stub server.
 * signedIn returns the server's own record of the user, so the tests read what the server stored
 * from that JSONObject and compare it with UserSession. openFromRow builds a fresh info screen on
 * each call and starts the screen that its row's click asks for. The avatar test instead follows
 * the gallery and crop intents by hand.
 */
package com.privevia.user.login.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.StartTest;
import com.privevia.user.AccountTestBase;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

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
        // The test waits until the edit screen finishes, and only then reads the stored values.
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

        // The typed password is read back as plain text from both the server's record and the
        // session.
        assertEquals("s3cret-pw", user.getString("password"));
        assertEquals("s3cret-pw", UserSession.getUser().getPassword());
    }

    @Test
    public void avatarPickedFromTheGalleryIsUploaded() throws Exception {
        JSONObject user = signedIn("13800000013");
        // A 40 by 40 PNG in the cache dir acts as the gallery's pick; its bytes are compared at
        // the end with the uploaded file.
        File picked = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class,
                new Intent(app, PersonalInfoActivity.class)).setup().get();
        info.findViewById(R.id.iv_headimg).performClick();
        // The dialog's positive button starts the gallery pick; StartTest.allowAsAndroidDoes is
        // called on the screen before the started intent is read.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        StartTest.allowAsAndroidDoes(info);

        // the gallery hands back the picked image; the crop screen hands back its result
        Intent gallery = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Each receiveResult hands the screen the result for the intent it started: first the
        // picked file's Uri, then the crop activity's own result code and intent.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropIntent = shadowOf(info).getNextStartedActivity();
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropIntent).setup().get();
        shadowOf(info).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The upload is taken as done once the session holds a head image URL.
        waitUntil(() -> UserSession.getUser().getHeadimg() != null);

        assertEquals(user.getString("headimg"), UserSession.getUser().getHeadimg());
        // The file behind the server's headimg URL must hold exactly the picked PNG's bytes.
        try (InputStream stored = new URL(user.getString("headimg")).openStream()) {
            assertArrayEquals(Files.readAllBytes(picked.toPath()), stored.readAllBytes());
        }
    }
}
