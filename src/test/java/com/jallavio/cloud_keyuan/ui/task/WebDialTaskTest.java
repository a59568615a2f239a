/*
 * Drives the web-dial task screen end to end on the set-up TaskTestSupport provides. The first
 * test opens the screen from the tools tab and keys a number. On resume it reads the call log that
 * callLog registered, then follows the saved row to the call-record screen, where the stored
 * membership entry decides between the VIP prompt and playback. The second test deletes an unnamed
 * task and its records through the back dialogs. The third stores the number-status switch through
 * the menu listener. Each test works only through views, started intents, dialogs and the
 * DialDataManager that the set-up wires to a fresh session.
 */
package com.jallavio.cloud_keyuan.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.dial.callback.WebDialMenuListener;
import app.dialog.VipDialog;
import app.dialog2.RecordPlayerDialog;
import app.util.SharedPrefsUtil;

/**
 * Jobs 35 and 39: a number typed on the web-dial pad is called, the call found in the call log is
 * saved as a record of the task, and the number's call records open from its row, with playback
 * kept for members.
 */
@RunWith(RobolectricTestRunner.class)
public class WebDialTaskTest extends TaskTestSupport {

    /**
     * Keypad buttons indexed by digit, so KEYS[d] is the button for digit d.
     */
    private static final int[] KEYS = {R.id.tv_num_0, R.id.tv_num_1, R.id.tv_num_2, R.id.tv_num_3, R.id.tv_num_4,
            R.id.tv_num_5, R.id.tv_num_6, R.id.tv_num_7, R.id.tv_num_8, R.id.tv_num_9};

    /**
     * measure(0, 0) passes an UNSPECIFIED spec of size 0, and the fixed 480 by 1600 layout then
     * makes the RecyclerView bind its rows, so getChildAt and findViewById on rows work right
     * after this call.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    @Test
    public void dialedCallIsSavedAndItsRecordsOpen() throws Exception {
        // The temp file is the recording path of a record saved before the call, with the same
        // number but no task, so the task ends with one record while the call-record screen lists
        // two.
        File recording = File.createTempFile("call", ".amr");
        DialRecordEntity earlier = new DialRecordEntity();
        earlier.setPhone("13800000001");
        earlier.setDatetime("2024-01-01 10:00:00");
        earlier.setDuration(12);
        earlier.setRecord_path(recording.getAbsolutePath());
        manager.saveDialRecord(earlier);
        grantCallPermissions();

        ActivityController<WebDialTaskActivity> controller =
                Robolectric.buildActivity(WebDialTaskActivity.class, tool(R.id.rl_web_dial)).setup();
        WebDialTaskActivity activity = controller.get();

        for (char digit : "13800000001".toCharArray()) {
            // digit - '0' turns a char into its index, e.g. '8' gives 8 and so the button
            // tv_num_8.
            activity.findViewById(KEYS[digit - '0']).performClick();
        }
        // The pad shows the 11 digits grouped 3-4-4.
        assertEquals("138 0000 0001", activity.phoneView.getText().toString());
        activity.findViewById(R.id.iv_call).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getData().toString());

        // The log entry is registered only after the call intent; the pause-to-resume cycle below
        // plays the screen going away for the call and coming back to it.
        callLog("13800000001", 42);
        controller.pause().stop().restart().start().resume();
        // Runs posts delayed by up to 1.6 s on the main-looper clock before polling for the saved
        // row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        waitFor(() -> activity.adapter.items.size() == 1);
        List<DialRecordEntity> saved = manager.getDialRecordsByTaskId(activity.task.getId());
        assertEquals(1, saved.size());
        assertEquals(Integer.valueOf(42), saved.get(0).getDuration());
        assertEquals("1", activity.dialCountView.getText().toString());

        laidOut(activity.recyclerView.recyclerView).getChildAt(0).findViewById(R.id.iv_call_record).performClick();
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals("13800000001", records.getStringExtra("extra_phone"));
        CallRecordActivity recordActivity = Robolectric.buildActivity(CallRecordActivity.class, records).setup().get();
        waitFor(() -> recordActivity.adapter.items.size() == 2);
        RecyclerView list = laidOut(recordActivity.recyclerView.recyclerView);
        View play = null;
        // Keeps the last row whose play button is visible.
        for (int i = 0; i < list.getChildCount(); i++) {
            View button = list.getChildAt(i).findViewById(R.id.iv_call_record_file);
            if (button != null && button.getVisibility() == View.VISIBLE) {
                play = button;
            }
        }
        // Without the membership entry the play button opens VipDialog; with it put back, the
        // media info registered for the recording's path (12000 ms, matching the record's 12
        // seconds) lets ShadowMediaPlayer load the file, and RecordPlayerDialog opens.
        SharedPrefsUtil.remove("sp_name_sharepref_cache_000", "CACHE_KEY_USER_VIP_INFO");
        play.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        SharedPrefsUtil.putString("sp_name_sharepref_cache_000", "CACHE_KEY_USER_VIP_INFO", "{\"vip_end\":\"2099-01-01\"}");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(12000, 0));
        play.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RecordPlayerDialog);
    }

    /** Back on an unnamed task, 不保存 then 删除: the task goes and its dial records with it. */
    @Test
    public void unsavedTaskIsDeletedWithItsRecords() {
        long taskId = manager.createWebDialTask("未命名点拨任务");
        DialRecordEntity record = new DialRecordEntity();
        record.setTask_id(taskId);
        record.setPhone("13800000001");
        manager.saveDialRecord(record);
        WebDialTaskActivity activity = Robolectric.buildActivity(WebDialTaskActivity.class,
                new Intent(context, WebDialTaskActivity.class).putExtra("EXTRA_TASKID", taskId)).setup().get();
        activity.keyboardView.setVisibility(View.GONE);
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The deletion finishes on the main looper, so it is idled before the task and every dial
        // record are checked gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, manager.getTaskById(taskId));
        assertTrue(manager.daoSession.dialRecordDao.loadAll().isEmpty());
    }

    /** The menu's number-status switch: its dialog takes 关闭 and keeps it. */
    @Test
    public void numberStatusCanBeSwitchedOff() {
        WebDialTaskActivity activity =
                Robolectric.buildActivity(WebDialTaskActivity.class, tool(R.id.rl_web_dial)).setup().get();
        // the menu item, handed to the listener the menu button sets (Robolectric keeps no
        // handle on an appcompat popup)
        PopupMenu menu = new PopupMenu(activity, activity.menuView);
        menu.inflate(R.menu.menu_dial_web);
        // The listener is built directly and given the inflated item; menuView serves only as the
        // popup's anchor.
        new WebDialMenuListener(activity).onMenuItemClick(menu.getMenu().findItem(R.id.menu_phone_status_open));
        ShadowDialog.getLatestDialog().findViewById(R.id.radio_button_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // The default of true lets the assertion pass only if false was actually stored.
        assertFalse(SharedPrefsUtil.getBoolean("user_infos", "phone_status_open", true));
    }
}
