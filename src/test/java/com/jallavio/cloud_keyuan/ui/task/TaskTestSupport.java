package com.jallavio.cloud_keyuan.ui.task;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.ui.fragment.ToolsFragment;
import com.privevia.user.api.domain.UserDO;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.crm.UserSession;
import app.database.EntitySession;
import app.database.TableSchema;
import app.database.UpgradeOpenHelper;
import app.util.SharedPrefsUtil;
import common.Logger;
import stubserver.StubServer;

/**
 * Common set-up of the task tests: the server stand-in runs, the local database is opened as
 * MyApp opens it, and a member is logged in as the login screen saves one.
 */
public abstract class TaskTestSupport {
    protected StubServer server;
    protected DialDataManager manager;
    protected Context context;

    @Before
    public void setUpTask() throws Exception {
        server = StubServer.start();
        context = RuntimeEnvironment.getApplication();
        Logger.context = Logger.appContext = context;
        UserDO user = new UserDO();
        user.id = 7;
        user.phone = "13900000007";
        user.nickname = "测试";
        UserSession.saveUser(user);
        SharedPrefsUtil.putString("sp_name_sharepref_cache_000", "CACHE_KEY_USER_VIP_INFO", "{\"vip_end\":\"2099-01-01\"}");
        AbstractDaoMaster schema = new TableSchema(new UpgradeOpenHelper(context, "lanyun_tuoke.db", null).getWritableDatabase());
        manager = DialDataManager.getInstance();
        manager.daoSession = (EntitySession) schema.newSession(IdentityScopeType.Session);
    }

    @After
    public void tearDownTask() {
        server.stop();
    }

    /** Clicks a row of the 触达 tab (ToolsFragment, as home hosts it) and returns the intent it starts. */
    protected static Intent tool(int rowId) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container, new ViewGroup.LayoutParams(1080, 1920));
        ToolsFragment tools = new ToolsFragment();
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), tools).commitNow();
        tools.rootView.findViewById(rowId).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    /** Grants what the dial screens ask for before a call, as the user does in the system prompt. */
    protected void grantCallPermissions() {
        shadowOf((Application) context).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Puts one call into the phone's call log (the device's call-log provider, which Robolectric
     * lacks), as the phone does after a call ends.
     */
    protected static void callLog(String phone, int seconds) {
        MatrixCursor log = new MatrixCursor(new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER,
                CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE});
        log.addRow(new Object[]{null, phone, System.currentTimeMillis(), seconds, CallLog.Calls.OUTGOING_TYPE});
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, new QueryProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                return log;
            }
        });
    }

    /** A device provider that only answers queries: each subclass gives its cursor. */
    public abstract static class QueryProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Runs the main looper, its clock moving on with real time, until the condition holds (work
     * comes back from other threads and from delayed posts).
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
