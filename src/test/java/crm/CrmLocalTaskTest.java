/*
 * Turns two selected own customers into three local tasks through the edit screen's menu, and
 * reads what each task stored in the app's local database. 张三 carries two numbers joined by a
 * semicolon and 李四 has one, which tells per-customer rows from per-number rows. Contact rows keep
 * the joined string with a trailing semicolon, dial records split it into three numbers, and
 * WeChat rows keep only the two mobiles. The choose helper opens the menu, picks an item, checks
 * which task screen was started and returns the task id from its intent, which then filters the
 * database rows.
 */
package crm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.CustomerFilterDO;
import com.jallavio.cloud_keyuan.greendao.ContactEntity;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.jallavio.cloud_keyuan.greendao.WechatAddEntity;
import com.jallavio.cloud_keyuan.ui.CrmMySelfEditActivity;
import com.jallavio.cloud_keyuan.ui.task.AutoDialTaskActivity;
import com.jallavio.cloud_keyuan.ui.task.ContactAddTaskActivity;
import com.jallavio.cloud_keyuan.ui.task.WechatAddTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import app.database.EntitySession;

/**
 * Local tasks from a customer list (job 21): the selected own customers become an add-contact
 * task (one row per customer, all its numbers), an auto-dial task (one row per number) and an
 * add-WeChat task (mobiles only), each opened on its task screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CrmLocalTaskTest extends CrmTestBase {

    @Test
    public void selectedCustomersBecomeLocalTasks() {
        // 张三's telephone holds a mobile and a landline, "13800000001;0571-8888".
        add("myself", customer("张三", "13800000001;0571-8888"), customer("李四", "13800000002"));
        Intent intent = new Intent(app, CrmMySelfEditActivity.class).putExtra("extra_customer_filter", new CustomerFilterDO());
        CrmMySelfEditActivity edit = Robolectric.buildActivity(CrmMySelfEditActivity.class, intent).setup().get();
        waitFor(() -> edit.adapter.getDataCount() == 2);
        edit.selectAllCheckBox.performClick();
        // The DAO session of the DialDataManager singleton, read directly so the rows behind each
        // task can be checked.
        EntitySession db = DialDataManager.getInstance().daoSession;

        long contactTask = choose(edit, R.id.tv_import_contact, ContactAddTaskActivity.class);
        // Filtered by task id so rows of other tasks in the same table are not counted, and sorted
        // because row order is not part of the check.
        List<String> contacts = db.contactDao.loadAll().stream().filter(c -> c.getTask_id() == contactTask)
                .map(c -> c.getContact_name() + " " + c.getContact_phone()).sorted().collect(Collectors.toList());
        // One row per customer, each phone string ending in ";", e.g. "13800000002;".
        assertEquals("[张三 13800000001;0571-8888;, 李四 13800000002;]", contacts.toString());
        assertEquals("add_contact", DialDataManager.getInstance().getTaskById(contactTask).getTask_type());

        long dialTask = choose(edit, R.id.tv_auto_dial, AutoDialTaskActivity.class);
        List<String> dials = DialDataManager.getInstance().getDialRecordsByTaskIdAsc(dialTask).stream()
                .map(DialRecordEntity::getPhone).sorted().collect(Collectors.toList());
        // One record per number, three in all; "0571-8888" sorts first because '0' comes before
        // '1'.
        assertEquals("[0571-8888, 13800000001, 13800000002]", dials.toString());
        assertEquals("我的客户-自动外呼", DialDataManager.getInstance().getTaskById(dialTask).getTask_name());

        long wechatTask = choose(edit, R.id.tv_add_wechat, WechatAddTaskActivity.class);
        List<String> wechats = db.wechatAddDao.loadAll().stream().filter(w -> w.getTask_id() == wechatTask)
                .map(WechatAddEntity::getPhone).sorted().collect(Collectors.toList());
        // The landline 0571-8888 is left out, so only the two mobiles are kept.
        assertEquals("[13800000001, 13800000002]", wechats.toString());
    }

    /** Opens the action menu, picks the item, and answers the task id the task screen was opened with. */
    private long choose(CrmMySelfEditActivity edit, int item, Class<?> screen) {
        edit.findViewById(R.id.btn_menu_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        // A one-slot array lets the lambda store the intent, since captured locals must be
        // effectively final.
        Intent[] started = {null};
        // getNextStartedActivity takes the intent off the queue, so the assignment inside the
        // condition keeps the very intent that ended the wait.
        waitFor(() -> (started[0] = shadowOf(edit).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        // Returns -1 when the intent has no task id extra.
        return started[0].getLongExtra("extra_task_id", -1);
    }
}
