/*
 * Walks several task screens opened directly by intent: the export records list fed by an upload
 * through Api, the two dial-back wizard steps with their stored hang-up limit, the quick SMS
 * screen, and the add-WeChat task. Lists are measured and laid out by hand so their rows exist to
 * click, and started activities are read from the Robolectric shadow instead of being launched.
 * DensityUtil holds the call limit both dial-back tests touch, and the test that sets it through
 * the dialog resets it before and after.
 */
package com.jallavio.cloud_keyuan.ui.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.greendao.WechatAddEntity;
import com.jallavio.cloud_keyuan.ui.RecordActivity;
import com.jallavio.cloud_keyuan.ui.SendSMSActivity;
import com.jallavio.cloud_keyuan.ui.fragment.RecordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import app.crm.DensityUtil;

/**
 * Jobs 38, 43, 44 and 45 from the screens the app opens for them: the dial-back wizard, the quick
 * bulk SMS, the add-WeChat task and the export records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskScreensTest extends TaskTestSupport {

    /** Job 45: an uploaded export shows in the records with its name and state, and 立即下载 fetches it. */
    @Test
    public void exportRecordsListTheUsersExports() throws Exception {
        // A three-byte file is uploaded for user 7 under the name 客户.xls; the download at the end
        // must return those same three bytes.
        File xls = File.createTempFile("export", ".xls");
        Files.write(xls.toPath(), new byte[]{1, 2, 3});
        ArrayList<Object> done = new ArrayList<>();
        // Both success and failure add to done, so the wait ends either way; after a failed upload
        // it is the list check below that fails.
        new Api().uploadExportExcel("7", "13900000007", "3", "android", "客户.xls", xls, new Api.Callback() {
            @Override
            public void onSuccess(Object o) {
                done.add(o);
            }

            @Override
            public void onFial(int code, String msg) {
                done.add(msg);
            }
        });
        waitFor(() -> !done.isEmpty());
        // RecordActivity hosts RecordFragment as its first fragment; its adapter must load the one
        // upload and show its name with the 已完成 status.
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        RecordFragment fragment = (RecordFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> fragment.adapter.items.size() == 1);
        RecyclerView list = fragment.recyclerView.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("客户.xls", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已完成", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        // FileProvider caches its roots statically, still under an earlier test's data dir.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Download asks for confirmation first; after confirming, the wait peeks at the next
        // started intent so that it is not consumed before it is read.
        list.getChildAt(0).findViewById(R.id.iv_download).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started intent wraps the share intent under EXTRA_INTENT, as Intent.createChooser
        // does; the EXTRA_STREAM URI of the share intent is read back through the content
        // resolver.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri file = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertArrayEquals(new byte[]{1, 2, 3}, context.getContentResolver().openInputStream(file).readAllBytes());
    }

    /** Job 38: the wizard keeps the task on each step and stores the hang-up limit. */
    @Test
    public void dialBackWizardWalksItsSteps() {
        // Step 0 gets the task id under EXTRA_TASK_ID, and its next button must start step 1 with
        // that intent.
        Intent start = new Intent(context, DialBackStep00Activity.class).putExtra("EXTRA_TASK_ID", 5L);
        DialBackStep00Activity step0 = Robolectric.buildActivity(DialBackStep00Activity.class, start).setup().get();
        step0.findViewById(R.id.tv_next).performClick();
        Intent next = shadowOf(step0).getNextStartedActivity();
        assertEquals(DialBackStep01Activity.class.getName(), next.getComponent().getClassName());
        DialBackStep01Activity step1 = Robolectric.buildActivity(DialBackStep01Activity.class, next).setup().get();
        // Step 1 shows 8 in the limit field here; typing 15 and pressing the set button must store
        // 15 in DensityUtil, and next must pass task id 5 on.
        assertEquals("8", step1.limitSecondsInput.getText().toString());
        step1.limitSecondsInput.setText("15");
        step1.findViewById(R.id.btn_set_ring_back_time).performClick();
        assertEquals(15, DensityUtil.getCallLimitSeconds());
        step1.findViewById(R.id.tv_next).performClick();
        assertEquals(5L, shadowOf(step1).getNextStartedActivity().getLongExtra("EXTRA_TASK_ID", -1));
    }

    /** Job 38: a hang-up limit set through the field's dialog is still shown when the step opens again. */
    @Test
    public void dialBackLimitKeptWhenStepOpensAgain() {
        // The stored limit is set to 0 before and after the test, so the 20 saved here does not
        // carry into other tests.
        DensityUtil.setCallLimit(0);
        Intent intent = new Intent(context, DialBackStep01Activity.class).putExtra("EXTRA_TASK_ID", 5L);
        DialBackStep01Activity step1 = Robolectric.buildActivity(DialBackStep01Activity.class, intent).setup().get();
        // Tapping the field opens an input dialog whose confirmed value goes into the field, and
        // the set button stores it; a fresh instance of the step must then show 20.
        step1.limitSecondsInput.performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("20");
        input.findViewById(R.id.btn_confirm).performClick();
        step1.findViewById(R.id.btn_set_ring_back_time).performClick();
        step1.finish();
        DialBackStep01Activity again = Robolectric.buildActivity(DialBackStep01Activity.class, intent).setup().get();
        assertEquals("20", again.limitSecondsInput.getText().toString());
        DensityUtil.setCallLimit(0);
    }

    /** Job 43: a removed row is left out of the SMS the send button opens. */
    @Test
    public void quickSmsSendsToTheRowsLeft() {
        // Two rows are passed in extra_list; deleting row 0 must leave only the second number,
        // followed by a semicolon, in the smsto URI.
        ArrayList<SendSMSActivity.PhoneEntity> phones = new ArrayList<>(Arrays.asList(
                new SendSMSActivity.PhoneEntity("甲", "13800000001"), new SendSMSActivity.PhoneEntity("乙", "13800000002")));
        Intent intent = new Intent(context, SendSMSActivity.class).putExtra("extra_list", phones);
        SendSMSActivity activity = Robolectric.buildActivity(SendSMSActivity.class, intent).setup().get();
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 480, 800);
        activity.recyclerView.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        ((EditText) activity.findViewById(R.id.et_sms_message)).setText("您好");
        activity.findViewById(R.id.btn_send).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals("smsto:13800000002;", sms.getData().toString());
        assertEquals("您好", sms.getStringExtra("sms_body"));
    }

    /** Job 44: a tapped number is marked added, a long-pressed one failed. */
    @Test
    public void wechatAddTaskMarksRows() {
        // Two rows with a null status; row 0's phone is read from the laid-out list rather than
        // assumed from insert order.
        long taskId = manager.createTask("加微信", "add_wechat");
        for (String phone : new String[]{"13800000001", "13800000002"}) {
            manager.daoSession.wechatAddDao.insert(new WechatAddEntity(null, taskId, "客户", phone, null, "2024-01-01 10:00:00"));
        }
        WechatAddTaskActivity activity = Robolectric.buildActivity(WechatAddTaskActivity.class,
                new Intent(context, WechatAddTaskActivity.class).putExtra("extra_task_id", taskId)).setup().get();
        waitFor(() -> activity.adapter.getItemCount() == 2);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        String first = ((TextView) list.getChildAt(0).findViewById(R.id.tv_phone)).getText().toString();
        // A tap must mark the row with status 1 and a long press with status 2; nextPending
        // returns null once both rows are handled.
        list.getChildAt(0).performClick();
        list.getChildAt(1).performLongClick();
        waitFor(() -> activity.nextPending() == null);
        for (WechatAddEntity row : manager.daoSession.wechatAddDao.loadAll()) {
            assertEquals(row.getPhone().equals(first) ? 1 : 2, (int) row.getStatus());
        }
    }

    /** Job 44: an empty custom interval keeps the interval dialog open and starts nothing. */
    @Test
    public void wechatAddTaskKeepsDialogOnEmptyCustomInterval() {
        long taskId = manager.createTask("加微信", "add_wechat");
        manager.daoSession.wechatAddDao.insert(new WechatAddEntity(null, taskId, "客户", "13800000001", null, "2024-01-01 10:00:00"));
        WechatAddTaskActivity activity = Robolectric.buildActivity(WechatAddTaskActivity.class,
                new Intent(context, WechatAddTaskActivity.class).putExtra("extra_task_id", taskId)).setup().get();
        // With one row stored, nextPending turns non-null once the data is loaded, so start is
        // pressed only after loading.
        waitFor(() -> activity.nextPending() != null);
        activity.findViewById(R.id.btn_start).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Choosing custom with nothing entered must keep the dialog showing and leave the
        // activity's interval at 0.
        dialog.findViewById(R.id.tv_interval_custom).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(0, activity.interval);
    }
}
