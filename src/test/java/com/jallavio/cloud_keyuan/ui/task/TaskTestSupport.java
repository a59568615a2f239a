package com.jallavio.cloud_keyuan.ui.task;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.privevia.user.api.domain.UserDO;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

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
        SharedPrefsUtil.putString2("sp_name_sharepref_cache_000", "CACHE_KEY_USER_VIP_INFO", "{\"vip_end\":\"2099-01-01\"}");
        AbstractDaoMaster schema = new TableSchema(new UpgradeOpenHelper(context, "lanyun_tuoke.db", null).getWritableDatabase());
        manager = DialDataManager.getInstance();
        manager.daoSession = (EntitySession) schema.newSession(IdentityScopeType.Session);
    }

    @After
    public void tearDownTask() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (work comes back from other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
