package com.jallavio.cloud_keyuan.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.StartTest;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.jallavio.cloud_keyuan.ui.task.fragment.DialedFragment;
import com.jallavio.cloud_keyuan.ui.task.fragment.DialingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.dial.callback.AutoDialMenuItemListener;
import app.dialog2.AutoDialDialog;
import app.util.SharedPrefsUtil;

/**
 * Job 36, the auto-dial task from the 触达 tab: duplicates removed from the pending list, then the
 * numbers dialed one after another from the row the user picks, with a countdown between calls that
 * names the next row, which pause stops and continue resumes; start begins again at the top.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoDialTaskTest extends TaskTestSupport {
    private ActivityController<AutoDialTaskActivity> controller;

    /** The number of the call the screen started last, or null. */
    private String called() {
        Intent call = shadowOf(controller.get()).getNextStartedActivity();
        return call == null ? null : call.getData().getSchemeSpecificPart();
    }

    /** Comes back from a call the call log holds, as the user does, and waits till it is saved. */
    private AutoDialDialog returnFromCall(String phone) {
        callLog(phone, 20);
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
        AutoDialDialog dialog = controller.get().dialingFragment.countdownHelper;
        waitFor(() -> dialog.canContinue);
        return dialog;
    }

    @Test
    public void dialsThePendingNumbersWithCountdownPauseAndContinue() throws Exception {
        SharedPrefsUtil.putInt("user_infos", "count_down_time", 2);
        Intent intent = tool(R.id.rl_auto_dial);
        long taskId = intent.getLongExtra("extra_task_id", -1);
        for (String phone : new String[]{"13800000001", "13800000002", "13800000001", "13800000003"}) {
            DialRecordEntity record = new DialRecordEntity();
            record.setTask_id(taskId);
            record.setPhone(phone);
            manager.saveDialRecord(record);
        }
        controller = Robolectric.buildActivity(AutoDialTaskActivity.class, intent).setup();
        AutoDialTaskActivity activity = controller.get();
        DialingFragment dialing = activity.dialingFragment;
        waitFor(() -> dialing.adapter.items.size() == 4);

        // the pending tab's menu item, handed to the listener the menu button sets (Robolectric
        // keeps no handle on an appcompat popup)
        PopupMenu menu = new PopupMenu(activity, activity.menuButton);
        menu.inflate(R.menu.menu_dialing);
        new AutoDialMenuItemListener(activity).onMenuItemClick(menu.getMenu().findItem(R.id.menu_delete_repeat));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> dialing.adapter.items.size() == 3);
        assertEquals("待拨电话(3)", activity.pagerAdapter.titleList.get(0));

        // The user starts at the second row; the first call asks for the call permissions, allowed.
        RecyclerView list = dialing.recyclerView.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_rootview).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        StartTest.allowAsAndroidDoes(activity);
        assertEquals("13800000002", called());
        AutoDialDialog first = returnFromCall("13800000002");
        assertEquals("[待拨电话(2), 已拨电话(1)]", activity.pagerAdapter.titleList.toString());
        // the called row has left the list: the next number is now the second row
        waitFor(() -> first.tipsText.getText().toString().endsWith("将拨打 第 2 个电话"));
        String[] next = new String[1];
        waitFor(() -> (next[0] = called()) != null);
        assertEquals("13800000003", next[0]);

        AutoDialDialog dialog = returnFromCall("13800000003");
        dialog.findViewById(R.id.tv_pause).performClick();
        long end = System.currentTimeMillis() + 2500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(called());
        dialog.findViewById(R.id.btn_continue).performClick();
        waitFor(() -> "已经顺序拨打到底部了".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(called());
        activity.findViewById(R.id.btn_start).performClick();
        assertEquals("13800000001", called());
        assertEquals("[待拨电话(1), 已拨电话(2)]", activity.pagerAdapter.titleList.toString());
    }

    @Test
    public void redialFromTheDialedTabShowsTheNewCall() throws Exception {
        Intent intent = tool(R.id.rl_auto_dial);
        DialRecordEntity record = new DialRecordEntity();
        record.setTask_id(intent.getLongExtra("extra_task_id", -1));
        record.setPhone("13800000001");
        record.setDatetime("2024-01-01 10:00:00");
        record.setDuration(10);
        manager.saveDialRecord(record);
        controller = Robolectric.buildActivity(AutoDialTaskActivity.class, intent).setup();
        DialedFragment dialed = controller.get().dialedFragment;
        waitFor(() -> dialed.adapter.items.size() == 1);

        RecyclerView list = dialed.refreshRecyclerView.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_rootview).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        StartTest.allowAsAndroidDoes(controller.get());
        assertEquals("13800000001", called());
        callLog("13800000001", 30);
        controller.pause().stop().restart().start().resume();
        // the same row, now with the new call's length
        waitFor(() -> Integer.valueOf(30).equals(dialed.adapter.items.get(0).getDuration()));
    }
}
