/*
 * Runs DataSyncManager.startSync over stored tasks and dial records for user 7, then asks the
 * server through Api what it holds. One test seeds the server with one task first, so only rows
 * past the server's latest should follow it up. The other removes the cached membership entry and
 * expects the sync to fail with nothing uploaded.
 */
package com.jallavio.cloud_keyuan.ui.task;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.jallavio.cloud_keyuan.greendao.TaskEntity;
import com.jallavio.cloud_keyuan.util.DataSyncManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.SharedPrefsUtil;

/**
 * Job 46, sync to the server: only tasks and records newer than the server's latest go up, and a
 * non-member uploads nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataSyncManagerTest extends TaskTestSupport {

    /**
     * Builds a bare activity for the manager, starts a sync and returns the first callback as
     * text: complete, or error followed by the message; the listener always answers true to
     * shouldSkipDialog.
     */
    private String sync() {
        List<String> result = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new DataSyncManager(activity).startSync(new DataSyncManager.SyncListener() {
            @Override
            public void onComplete() {
                result.add("complete");
            }

            @Override
            public void onError(String msg) {
                result.add("error " + msg);
            }

            @Override
            public boolean shouldSkipDialog() {
                return true;
            }
        });
        waitFor(() -> !result.isEmpty());
        return result.get(0);
    }

    /**
     * Stores a task with the given id and create time for user 7, the user every sync and server
     * query here uses.
     */
    private void task(long id, String time) {
        TaskEntity task = new TaskEntity();
        task.setId(id);
        task.setUser_id(7L);
        task.setTask_name("任务" + id);
        task.setTask_type("auto_dial");
        task.setCreate_time(time);
        manager.daoSession.taskDao.insert(task);
    }

    @Test
    public void uploadsOnlyWhatIsNewerThanTheServer() {
        task(1, "2024-01-01 10:00:00");
        // the server already holds task 1
        assertEquals(true, new Api().uploadDialTaskOfSync("7", Collections.singletonList(manager.getTaskById(1L))));
        // Task 2 is created after the server's latest task and task 3 before it, so a sync that
        // compares against the server's latest sends task 2 and keeps task 3 local.
        task(2, "2024-02-01 10:00:00");
        task(3, "2023-12-01 10:00:00");
        DialRecordEntity record = new DialRecordEntity();
        record.setTask_id(2L);
        record.setPhone("13800000001");
        record.setDatetime("2024-02-01 10:05:00");
        // The record belongs to task 2; after the sync the server's highest record id must equal
        // the id saveDialRecord gave this local record.
        manager.saveDialRecord(record);

        assertEquals("complete", sync());
        Api api = new Api();
        // The server's newest create time must be task 2's, and its highest task id 2 rather than
        // 3.
        assertEquals("2024-02-01 10:00:00", api.fecthTaskMaxCreateTimeOfSync("7").getCreate_time());
        // task 3 is older than the server's latest, so it stays local
        assertEquals(2L, (long) api.fetchDialTaskMaxIdOfSync("7").getId());
        assertEquals(record.getId(), api.fetchDialRecordMaxIdOfSync("7").getId());
    }

    @Test
    public void nonMemberUploadsNothing() {
        // Removing the cached membership entry makes the user a non-member; the sync must then
        // report that error, and the server must hold no task at all for user 7.
        SharedPrefsUtil.remove("sp_name_sharepref_cache_000", "CACHE_KEY_USER_VIP_INFO");
        task(1, "2024-01-01 10:00:00");
        assertEquals("error 非会员用户", sync());
        assertEquals(null, new Api().fetchDialTaskMaxIdOfSync("7"));
    }
}
