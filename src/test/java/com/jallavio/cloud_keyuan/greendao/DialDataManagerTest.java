/*
 * Each test starts from a fresh setup that logs user 7 in, opens the database through
 * UpgradeOpenHelper, wraps it in TableSchema and gives the shared DialDataManager a new session on
 * it. Tests call the manager directly, or run its query and purge runnables with a callback that
 * collects into results. The main looper is then idled, so callbacks posted there arrive before
 * the assertions. The two upgrade tests mark the file as version 18 and call the setup again, so
 * the reopen runs the open helper's upgrade on existing rows.
 */
package com.jallavio.cloud_keyuan.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import com.privevia.user.api.domain.UserDO;

import app.crm.UserSession;
import app.database.EntitySession;
import app.database.TableSchema;
import app.database.UpgradeOpenHelper;
import common.Logger;

/**
 * The local task store the task screens rest on (jobs 36, 37, 40), through DialDataManager and
 * its runnables as the screens call them, on a real SQLite file opened the way MyApp opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialDataManagerTest {

    private UpgradeOpenHelper helper;
    private DialDataManager manager;
    /**
     * Everything the callbacks hand back, in arrival order, with errors wrapped as AssertionError
     * rather than thrown; lastResult reads the tail.
     */
    private final List<Object> results = new ArrayList<>();

    /** Opens lanyun_tuoke.db and the session as MyApp.onCreate does, with a user logged in. */
    @Before
    public void openDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        Logger.context = Logger.appContext = context;
        // Logging in comes before the database opens because the manager refuses reads and writes
        // with no user, as the logged-out test shows.
        logIn();
        helper = new UpgradeOpenHelper(context, "lanyun_tuoke.db", null);
        AbstractDaoMaster schema = new TableSchema(helper.getWritableDatabase());
        manager = DialDataManager.getInstance();
        // The manager is a singleton kept across tests, so its session is swapped on every setup;
        // after an upgrade test reopens the file, this points it at the new helper's database.
        manager.daoSession = (EntitySession) schema.newSession(IdentityScopeType.Session);
    }

    @Test
    public void taskListShowsOnlyTheTasksOfItsType() {
        long smsTask = manager.createTask("群发", "send_message");
        manager.createTask("加通讯录", "add_contact");
        // lastResult idles the main looper before reading, so a result posted there by the
        // runnable has arrived.
        new TaskTypeQueryTask(manager, "send_message", collect()).run();
        List<TaskEntity> tasks = lastResult();
        assertEquals(1, tasks.size());
        assertEquals(smsTask, (long) tasks.get(0).getId());
        // 7 is the id logIn stored, which createTask stamps on the task.
        assertEquals(7L, (long) tasks.get(0).getUser_id());
    }

    @Test
    public void pendingOldestFirstAndDialedNewestFirst() {
        long taskId = manager.createAutoDialTask("外呼");
        DialRecordEntity first = save(taskId, "13800000001", null);
        save(taskId, "13800000002", null);
        save(taskId, "13800000003", "2024-01-01 10:00:00");
        save(taskId, "13800000004", "2024-01-02 10:00:00");
        // Moving the first record's create_time far ahead makes it the newest pending row, so the
        // ascending list must put 13800000002 before 13800000001 rather than keep insertion order.
        first.setCreate_time("2099-01-01 00:00:00");
        manager.daoSession.dialRecordDao.update(first);
        assertEquals("[13800000002, 13800000001]", phones(manager.getDialRecordsByTaskIdAsc(taskId)));
        // Only the two records with a datetime count as dialed, newest datetime first: 2024-01-02
        // (…04) before 2024-01-01 (…03).
        assertEquals("[13800000004, 13800000003]", phones(manager.getDialRecordsByTaskId(taskId)));
        assertEquals(2, manager.countDialRecordsByTaskId(taskId));
    }

    @Test
    public void dialedTabCleanupRemovesNonMobileNumbersOnly() {
        long taskId = manager.createAutoDialTask("外呼");
        save(taskId, "13800000001", "2024-01-01 10:00:00");
        save(taskId, "01088886666", "2024-01-01 11:00:00");
        // Also not a mobile number, but it has no datetime, so it is pending and survives: the
        // purge only touches dialed records.
        save(taskId, "02000000000", null);
        new DialRecordPurgeByTimeTask(manager, taskId, collect()).run();
        idleMain();
        // Exactly one callback, either success or an error, after the main looper has run.
        assertEquals(1, results.size());
        assertEquals("[13800000001]", phones(manager.getDialRecordsByTaskId(taskId)));
        assertEquals("[02000000000]", phones(manager.getDialRecordsByTaskIdAsc(taskId)));
    }

    @Test
    public void loggedOutReadsAndWritesDoNothingAndAskForLogin() {
        UserSession.clearUserCache();
        assertEquals(-1L, manager.createTask("群发", "send_message"));
        idleMain();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        DialRecordEntity record = new DialRecordEntity();
        record.setPhone("13800000009");
        // With no user the save stores nothing, and reads return null instead of a list.
        manager.saveDialRecord(record);
        assertNull(manager.getDialRecordsByTaskIdAsc(1L));
        logIn();
        // The table is read straight through the DAO after logging back in to prove the logged-out
        // save wrote no row.
        assertTrue(manager.daoSession.dialRecordDao.loadAll().isEmpty());
    }

    @Test
    public void upgradeKeepsTasksAndDialRecords() {
        long taskId = manager.createAutoDialTask("外呼");
        save(taskId, "13800000001", null);
        // Marking the file as version 18 makes the reopen below go through the helper's upgrade,
        // which must carry both rows across.
        helper.getWritableDatabase().setVersion(18);
        helper.close();
        openDatabase();
        assertEquals("外呼", manager.getTaskById(taskId).getTask_name());
        assertEquals("[13800000001]", phones(manager.getDialRecordsByTaskIdAsc(taskId)));
    }

    @Test
    public void upgradeKeepsRowsOfATableLackingANotNullColumn() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("DROP TABLE MESSAGE_TEMPLATE_ENTITY");
        db.execSQL("CREATE TABLE MESSAGE_TEMPLATE_ENTITY (_id INTEGER PRIMARY KEY AUTOINCREMENT, TEMPLATE_NAME TEXT, TEMPLATE_CONTENT TEXT, CREATE_TIME TEXT)");
        // CREATE_TIME is left null in the one row; the upgrade must still keep it, checked by name
        // below.
        db.execSQL("INSERT INTO MESSAGE_TEMPLATE_ENTITY (TEMPLATE_NAME, TEMPLATE_CONTENT) VALUES ('问候', '您好')");
        db.setVersion(18);
        helper.close();
        openDatabase();
        List<MessageTemplateEntity> templates = manager.daoSession.messageTemplateDao.loadAll();
        assertEquals(1, templates.size());
        assertEquals("问候", templates.get(0).getTemplate_name());
    }

    /** Stores user 7 as the login screen does. */
    private static void logIn() {
        UserDO user = new UserDO();
        user.setId(7);
        UserSession.saveUser(user);
    }

    /** Saves a record of the task as the dial screens do; a datetime marks it dialed. */
    private DialRecordEntity save(long taskId, String phone, String datetime) {
        DialRecordEntity record = new DialRecordEntity();
        record.setTask_id(taskId);
        record.setPhone(phone);
        record.setDatetime(datetime);
        manager.saveDialRecord(record);
        // The entity is returned so a test can change and update it afterwards, as the ordering
        // test does with create_time.
        return record;
    }

    /** A callback that keeps what reaches it on the main thread. */
    private DialDataManager.ResultCallback collect() {
        return new DialDataManager.ResultCallback() {
            @Override
            public void onError(String str) {
                // Stored rather than thrown, so an error shows up as an extra or wrong element in
                // results.
                results.add(new AssertionError(str));
            }

            @Override
            public void onSuccess(Object o) {
                // Fails the test if a result arrives off the main thread.
                assertTrue(Looper.getMainLooper().isCurrentThread());
                results.add(o);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private <T> T lastResult() {
        idleMain();
        // The unchecked cast means a caller expecting the wrong type gets a ClassCastException at
        // its assignment, not here.
        return (T) results.get(results.size() - 1);
    }

    private static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String phones(List<DialRecordEntity> records) {
        List<String> phones = new ArrayList<>();
        for (DialRecordEntity record : records) {
            phones.add(record.getPhone());
        }
        // List.toString yields the "[a, b]" form the assertions compare against.
        return phones.toString();
    }
}
