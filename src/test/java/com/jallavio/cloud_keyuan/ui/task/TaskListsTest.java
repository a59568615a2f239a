/*
 * Checks the task lists opened from the tool entries, and the bulk SMS task screen. Data is seeded
 * through the manager and DAOs, screens are built with Robolectric, and RecyclerViews are measured
 * and laid out by hand so their rows exist to read and click. The task lists host a
 * TuokeTaskFragment as their first fragment, and tests reach its adapter, title and inner
 * RecyclerView directly. Deletion goes through a long press and the confirm dialog's positive
 * button, then the tables are read back to check that the task's own rows went with it.
 */
package com.jallavio.cloud_keyuan.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.jallavio.cloud_keyuan.greendao.MessageSendEntity;
import com.jallavio.cloud_keyuan.greendao.MessageTemplateEntity;
import com.jallavio.cloud_keyuan.ui.TuokeDialTaskActivity;
import com.jallavio.cloud_keyuan.ui.TuokeTaskActivity;
import com.jallavio.cloud_keyuan.ui.fragment.TuokeTaskFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 37, 40 and 42 from the 触达 tab: the dial-task list with its counts, the task list by type
 * with deletion, and the bulk SMS task with its default template.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskListsTest extends TaskTestSupport {

    /**
     * Stores one dial record; the counts test passes a null datetime and duration for numbers that
     * have not been dialed.
     */
    private void record(long taskId, String phone, String datetime, Integer duration) {
        DialRecordEntity record = new DialRecordEntity();
        record.setTask_id(taskId);
        record.setPhone(phone);
        record.setDatetime(datetime);
        record.setDuration(duration);
        manager.saveDialRecord(record);
    }

    /** Long-clicks the list's only task and confirms 确定, as a user deletes it; waits for the row to go. */
    private static void deleteOnlyRow(TuokeTaskFragment fragment) {
        // Lays the list out so row 0 exists, long-presses its item_view and confirms; the wait
        // ends when the adapter's items are empty.
        RecyclerView list = fragment.recyclerView.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.getChildAt(0).findViewById(R.id.item_view).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> fragment.adapter.items.isEmpty());
    }

    /** Job 37: each dial task shows dialed over total and the connect rate. */
    @Test
    public void dialTaskListShowsCountsAndConnectRate() {
        // Four records: two dialed, with durations 30 and 0, and two never dialed. Dialed over
        // total gives 2/4, and the rate divides connected calls by all records, 1 of 4, giving
        // 25.0% rather than 1 of 2.
        long taskId = manager.createAutoDialTask("外呼");
        record(taskId, "13800000001", "2024-01-01 10:00:00", 30);
        record(taskId, "13800000002", "2024-01-01 10:05:00", 0);
        record(taskId, "13800000003", null, null);
        record(taskId, "13800000004", null, null);
        Intent intent = tool(R.id.rl_dial_task_list);
        TuokeDialTaskActivity activity = Robolectric.buildActivity(TuokeDialTaskActivity.class, intent).setup().get();
        // The rows are read right after setup, with no wait, so the counts and rate must be in
        // place once the activity is set up.
        RecyclerView list = activity.refreshView.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        View row = list.getChildAt(0);
        assertEquals("外呼", ((TextView) row.findViewById(R.id.tv_task_name)).getText().toString());
        assertEquals("拨打数量：2/4", ((TextView) row.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("接通率：25.0%", ((TextView) row.findViewById(R.id.tv_pr)).getText().toString());
        // Tapping the row must open the auto-dial screen for the same task id.
        row.findViewById(R.id.itemView).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AutoDialTaskActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(taskId, opened.getLongExtra("extra_task_id", -1));
    }

    /** Job 40: the SMS task list holds only SMS tasks; deleting one deletes its rows too. */
    @Test
    public void taskListByTypeDeletesTaskWithItsRows() {
        // One SMS task and one add-contact task; the SMS list must show only the first, and the
        // one send row belongs to it so the delete can be checked to remove that row too.
        long smsTask = manager.createTask("群发", "send_message");
        manager.createTask("导入", "add_contact");
        manager.daoSession.messageSendDao.insert(new MessageSendEntity(null, smsTask, "甲", "13800000001", false, "2024-01-01 10:00:00"));
        Intent intent = tool(R.id.rl_send_message);
        // tool gives the SMS entry the send_message type, the value this list is filtered by.
        assertEquals("send_message", intent.getStringExtra("extra_task_type"));
        TuokeTaskActivity activity = Robolectric.buildActivity(TuokeTaskActivity.class, intent).setup().get();
        TuokeTaskFragment fragment = (TuokeTaskFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> fragment.adapter.items.size() == 1);
        assertEquals("批量发短信任务", fragment.titleView.getText().toString());
        deleteOnlyRow(fragment);
        // After the delete the task and its send row are gone, and the one task left is the
        // add-contact task.
        assertEquals(null, manager.getTaskById(smsTask));
        assertTrue(manager.daoSession.messageSendDao.loadAll().isEmpty());
        assertEquals(1, manager.daoSession.taskDao.loadAll().size());
    }

    /** Job 40: deleting a web-dial task from its list deletes its dial records too. */
    @Test
    public void webDialTaskDeletesItsRecords() {
        long webTask = manager.createWebDialTask("点播");
        record(webTask, "13800000001", "2024-01-01 10:00:00", 30);
        // The web_dial type is put in the intent directly instead of coming from tool.
        Intent intent = new Intent(context, TuokeTaskActivity.class).putExtra("extra_task_type", "web_dial");
        TuokeTaskActivity activity = Robolectric.buildActivity(TuokeTaskActivity.class, intent).setup().get();
        TuokeTaskFragment fragment = (TuokeTaskFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> fragment.adapter.items.size() == 1);
        deleteOnlyRow(fragment);
        // The deleted web-dial task's one dial record must be gone with it.
        assertTrue(manager.daoSession.dialRecordDao.loadAll().isEmpty());
    }

    /** Job 40: the task list comes back after the screen is recreated, e.g. on rotation. */
    @Test
    public void taskListSurvivesRecreation() {
        manager.createTask("群发", "send_message");
        ActivityController<TuokeTaskActivity> controller =
                Robolectric.buildActivity(TuokeTaskActivity.class, tool(R.id.rl_send_message)).setup();
        // The fragment is taken after recreate, from the new activity, so the list and title must
        // load again in the recreated screen.
        controller.recreate();
        TuokeTaskFragment fragment = (TuokeTaskFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> fragment.adapter.items.size() == 1);
        assertEquals("批量发短信任务", fragment.titleView.getText().toString());
    }

    /** Job 42: the default template is prefilled, the checked numbers go to the SMS app and are marked sent. */
    @Test
    public void smsTaskSendsTheDefaultTemplate() {
        long taskId = manager.createTask("群发", "send_message");
        manager.daoSession.messageSendDao.insert(new MessageSendEntity(null, taskId, "甲", "13800000001", false, "2024-01-01 10:00:00"));
        manager.daoSession.messageSendDao.insert(new MessageSendEntity(null, taskId, "乙", "13800000002", false, "2024-01-01 10:00:00"));
        // Two templates, only the second marked default; the screen must prefill that template's
        // name and content.
        manager.daoSession.messageTemplateDao.insert(new MessageTemplateEntity(null, "普通", "一般", false, "2024-01-01 10:00:00"));
        manager.daoSession.messageTemplateDao.insert(new MessageTemplateEntity(null, "问候", "您好", true, "2024-01-01 10:00:00"));
        Intent intent = new Intent(context, MessageSendTaskActivity.class).putExtra("extra_task_id", taskId);
        ActivityController<MessageSendTaskActivity> controller =
                Robolectric.buildActivity(MessageSendTaskActivity.class, intent).setup();
        MessageSendTaskActivity activity = controller.get();
        // The checks run only after both send rows are in the adapter and the template content
        // field is non-empty.
        waitFor(() -> activity.adapter.getItemCount() == 2 && activity.templateContentView.length() > 0);
        assertEquals("问候", activity.templateNameView.getText().toString());
        activity.selectAllBox.setChecked(true);
        activity.findViewById(R.id.btn_send_message).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        // Select-all checks both rows; the SMS intent uses an smsto URI with each number followed
        // by a semicolon, and the default template's content as sms_body.
        assertEquals("smsto:13800000001;13800000002;", sms.getData().toString());
        assertEquals("您好", sms.getStringExtra("sms_body"));
        // Pausing and stopping, then restarting to resumed, plays the return from the SMS app; the
        // screen then shows a dialog, and confirming it must clear smsSentPending and mark every
        // send row sent.
        controller.pause().stop().restart().start().resume();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !activity.smsSentPending);
        for (MessageSendEntity row : manager.daoSession.messageSendDao.loadAll()) {
            assertTrue(row.getIs_sended());
        }
    }
}
