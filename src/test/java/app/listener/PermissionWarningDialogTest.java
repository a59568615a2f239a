/*
 * Drives PermissionWarningDialog under Robolectric with the contacts permission, recording which
 * of its listener's callbacks run into a shared buffer. Two tests show the dialog, press its
 * positive button and answer the recorded system request as granted or refused. A third grants the
 * permission up front and expects the dialog to finish by itself. Each test compares the exact
 * buffer text, so a missing or doubled callback fails it.
 */
package app.listener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.jallavio.cloud_keyuan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import common.Logger;

/**
 * The permission prompt before a permission job (dial, contacts, storage): confirming asks the
 * system, and the system's answer reaches the caller's confirm or cancel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionWarningDialogTest {

    private FragmentActivity activity;
    /**
     * Each callback appends a token ending in a semicolon, so a repeated call would read
     * "confirm;confirm;". JUnit makes a new test instance per test, so the buffer starts empty
     * each time.
     */
    private final StringBuilder answers = new StringBuilder();

    @Before
    public void setUp() {
        // Logger.appContext is a static field, so each test points it at the current Robolectric
        // application before any dialog is built.
        Logger.appContext = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The app theme is set on the activity that serves as the dialog's context.
        activity.setTheme(R.style.AppTheme);
    }

    private PermissionWarningDialog newDialog() {
        PermissionWarningDialog dialog = new PermissionWarningDialog(activity);
        dialog.permissions = new String[]{Manifest.permission.READ_CONTACTS};
        dialog.message = "需要通讯录权限";
        dialog.listener = new PermissionWarningDialog.PermissionCallback() {
            @Override
            public void onConfirm() {
                answers.append("confirm;");
            }

            @Override
            public void onCancel() {
                answers.append("cancel;");
            }
        };
        return dialog;
    }

    /**
     * Pressing btn_positive makes the permission request. Robolectric records it rather than
     * showing a system prompt, which is why answer() must follow.
     */
    private void showAndConfirm() {
        PermissionWarningDialog dialog = newDialog();
        dialog.show();
        dialog.findViewById(R.id.btn_positive).performClick();
    }

    /**
     * Reuses the recorded request's code and permissions, so the result is matched to the dialog's
     * own request. The single result fits the one permission it asks for.
     */
    private void answer(int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    @Test
    public void grantedReachesConfirm() {
        showAndConfirm();
        answer(PackageManager.PERMISSION_GRANTED);
        assertEquals("confirm;", answers.toString());
    }

    @Test
    public void refusedReachesCancel() {
        showAndConfirm();
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals("cancel;", answers.toString());
    }

    @Test
    public void alreadyGrantedConfirmsWithoutPrompt() {
        // Once the permission is granted, show() is expected to return with the dialog already
        // closed and confirm recorded, with no button pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PermissionWarningDialog dialog = newDialog();
        dialog.show();
        assertEquals(false, dialog.isShowing());
        assertEquals("confirm;", answers.toString());
    }
}
