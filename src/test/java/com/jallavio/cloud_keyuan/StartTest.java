package com.jallavio.cloud_keyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavio.cloud_keyuan.ui.HomeActivity;
import com.jallavio.cloud_keyuan.ui.PermissionManageActivity;
import com.jallavio.cloud_keyuan.ui.SettingActivity;
import com.jallavio.cloud_keyuan.ui.SplashActivity;
import com.jallavio.cloud_keyuan.ui.fragment.CrmFragment;
import com.jallavio.cloud_keyuan.ui.fragment.IndexFragment;
import com.jallavio.cloud_keyuan.ui.fragment.MineFragment;
import com.jallavio.cloud_keyuan.ui.fragment.ToolsFragment;
import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.ui.LoginV3Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.crm.UserSession;
import app.util.SharedPrefsUtil;
import stubserver.ShellEndpoints;
import stubserver.StubServer;

/**
 * The start as Android runs it: MyApp from the manifest, the launcher activity, the privacy
 * consent, login or Home with its tabs, and the tabs' entries.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StubServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the manifest's launcher activity with its launch intent. */
    private SplashActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (SplashActivity) Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** Runs the main looper until the condition holds (background replies come in meanwhile). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The activity the given one started last, created and resumed. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Answers the activity's last permission request as Android does when the user allows it: what
     * the manifest declares is granted, anything else is refused at once.
     */
    public static void allowAsAndroidDoes(Activity activity) throws Exception {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity).getNextStartedActivity(); // the system's prompt, answered here
        List<String> declared = Arrays.asList(activity.getPackageManager().getPackageInfo(
                activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (declared.contains(request.requestedPermissions[i])) {
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions[i]);
            } else {
                results[i] = PackageManager.PERMISSION_DENIED;
            }
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Home as a logged-in start reaches it: consent stored, a saved user, Splash, sync. */
    static HomeActivity home() throws InterruptedException {
        SharedPrefsUtil.putBoolean("privacy_policy", "is_agree", true);
        UserDO user = new UserDO();
        user.id = 7;
        user.phone = "13800000007";
        user.token = "t7";
        UserSession.saveUser(user);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        waitFor(splash::isFinishing);
        return next(splash, HomeActivity.class);
    }

    @Test
    public void firstRunAsksConsentAndDisagreeingLeaves() {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(SharedPrefsUtil.getBoolean("privacy_policy", "is_agree", false));
    }

    @Test
    public void agreeingOpensLoginAndTheNextStartUploadsTheCrashText() throws Exception {
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(SharedPrefsUtil.getBoolean("privacy_policy", "is_agree", false));
        assertEquals(LoginV3Activity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // The consent installed the crash handler: a crash is kept and goes up at the next start.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("boom"));
        launch();
        waitFor(() -> SharedPrefsUtil.getString("sp_name_crash_info", "sp_key_crash_info", "").isEmpty());
        assertTrue(ShellEndpoints.crashes(server).get(0).getString("crash_info").contains("boom"));
    }

    @Test
    public void loggedInStartShowsHomeWithFourTabs() throws Exception {
        HomeActivity home = home();
        // The splash loaded the server's app config: the floating service button shows its title.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_float_kefu).getVisibility());
        assertEquals("客服", ((TextView) home.findViewById(R.id.tv_float_kefu)).getText().toString());
        // Robolectric's TabHost keeps the tab specs and leaves the indicator bar empty; a tab
        // click is setCurrentTab, which swaps the tab's fragment in.
        String[] titles = {"拓客", "CRM", "触达", "我的"};
        Class<?>[] fragments = {IndexFragment.class, CrmFragment.class, ToolsFragment.class, MineFragment.class};
        for (int i = 0; i < 4; i++) {
            home.tabHost.setCurrentTab(i);
            ShadowLooper.idleMainLooper();
            assertEquals(titles[i], home.tabHost.getCurrentTabTag());
            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
            assertEquals(fragments[i], shown.getClass());
            assertTrue(shown.isResumed());
        }
    }

    @Test
    public void mineOpensSettingsWithPermissionsAndLogout() throws Exception {
        HomeActivity home = home();
        home.tabHost.setCurrentTab(3);
        ShadowLooper.idleMainLooper();
        assertEquals("13800000007", ((TextView) home.findViewById(R.id.tv_name)).getText());
        // 售后客服 copies the service WeChat id of the server's app config.
        home.findViewById(R.id.rl_kefu).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kefu_wechat", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        home.findViewById(R.id.iv_setting).performClick();
        SettingActivity setting = next(home, SettingActivity.class);
        // A device has its primary shared storage, whose all-files access the first row shows.
        ShadowEnvironment.addExternalDir("emulated");
        setting.findViewById(R.id.tv_permission_manager).performClick();
        PermissionManageActivity permissions = next(setting, PermissionManageActivity.class);
        RecyclerView list = permissions.findViewById(R.id.recyclerView);
        assertEquals(9, list.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper();
        assertTrue("the screen shows its rows", list.getChildCount() > 0);

        // 退出登录, confirmed, clears the saved user and the cached VIP info.
        SharedPrefsUtil.putString("sp_name_sharepref_cache_000", "CACHE_KEY_USER_VIP_INFO", "{\"vip_end\":\"2099-01-01\"}");
        setting.findViewById(R.id.tv_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(UserSession.isLoggedIn());
        assertFalse(UserSession.hasVipInfo());
        assertTrue(setting.isFinishing());
    }
}
