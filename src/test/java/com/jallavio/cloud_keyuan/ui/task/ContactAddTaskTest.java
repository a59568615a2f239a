/*
 * Drives the add-contact task screen end to end: contacts are stored for a task through the DAO,
 * the task screen is built, a name prefix is set on the settings screen opened from it, and the
 * test then checks what reaches the content resolver. One test reads the insert statements
 * Robolectric's shadow resolver records after a bulk add. The other registers a query-only
 * provider for the contacts authority, so that sync can tell which stored numbers already exist.
 * Both tests wait for the adapter to report both rows before clicking anything.
 */
package com.jallavio.cloud_keyuan.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.greendao.ContactEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 41: the add-contact task puts its numbers into the phone book under the prefix set on its
 * settings screen. Robolectric has no contacts provider, so the test reads what the app hands the
 * content resolver.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactAddTaskTest extends TaskTestSupport {

    /**
     * Inserts one contact row for the task straight through the DAO, without any screen; an empty
     * phone is allowed and is how the sync test builds a contact without a number.
     */
    private void contact(long taskId, String name, String phone) {
        ContactEntity contact = new ContactEntity();
        contact.setTask_id(taskId);
        contact.setContact_name(name);
        contact.setContact_phone(phone);
        contact.setCreate_time("2024-01-01 10:00:00");
        manager.daoSession.contactDao.insert(contact);
    }

    @Test
    public void selectedContactsGoToThePhoneBookWithThePrefix() {
        long taskId = manager.createTask("导入", "add_contact");
        contact(taskId, "张三", "13800000001");
        contact(taskId, "李四", "13800000002");
        Intent intent = new Intent(context, ContactAddTaskActivity.class).putExtra("extra_task_id", taskId);
        ContactAddTaskActivity activity = Robolectric.buildActivity(ContactAddTaskActivity.class, intent).setup().get();
        waitFor(() -> activity.adapter.getItemCount() == 2);

        // The settings button only starts the settings screen; its intent is taken from the shadow
        // and built into a second activity, since Robolectric does not launch started activities
        // by itself.
        activity.findViewById(R.id.iv_setting).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        ContactAddSettingActivity setting = Robolectric.buildActivity(ContactAddSettingActivity.class, settings).setup().get();
        // The prefix typed into this dialog and confirmed is what the later add must put in front
        // of each contact's name.
        setting.findViewById(R.id.tv_contact_prefix).performClick();
        Dialog prefix = ShadowDialog.getLatestDialog();
        ((EditText) prefix.findViewById(R.id.et_prefix)).setText("拓客_");
        prefix.findViewById(R.id.btn_confirm).performClick();

        // Both contact permissions are granted before add is pressed; add then shows a
        // confirmation dialog, and its positive button starts the inserts.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        activity.selectAllCheckBox.setChecked(true);
        activity.findViewById(R.id.btn_add_contact).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // Six inserts arrive in all, but only those to Data.CONTENT_URI are read; for two contacts
        // these are four, a name row and a phone row each, in contact order.
        waitFor(() -> resolver.getInsertStatements().size() == 6);
        List<String> rows = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement insert : resolver.getInsertStatements()) {
            if (insert.getUri().equals(ContactsContract.Data.CONTENT_URI)) {
                ContentValues values = insert.getContentValues();
                // Name rows carry the vnd.android.cursor.item/name mime type, whose data2 column
                // is the given name, while phone rows keep the number in data1; so the prefix must
                // appear on the given name and the numbers must pass through unchanged.
                rows.add(values.getAsString("mimetype").endsWith("name") ? values.getAsString("data2") : values.getAsString("data1"));
            }
        }
        assertEquals("[拓客_张三, 13800000001, 拓客_李四, 13800000002]", rows.toString());
    }

    /**
     * A contact with an empty phone must stay unmarked, while one whose number the phone book
     * returns must be marked contacted.
     */
    @Test
    public void syncMarksTheNumbersInThePhoneBookBesideAContactWithoutNumber() {
        long taskId = manager.createTask("导入", "add_contact");
        contact(taskId, "张三", "");
        contact(taskId, "李四", "13800000002");
        // the phone book holds 李四's number
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new QueryProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // Every query gets an _id column, and a row is added only when the first selection
                // argument is the second contact's number, so that number counts as present in the
                // phone book and any other as absent.
                MatrixCursor found = new MatrixCursor(new String[]{"_id"});
                if ("13800000002".equals(args[0])) {
                    found.addRow(new Object[]{1});
                }
                return found;
            }
        });
        Intent intent = new Intent(context, ContactAddTaskActivity.class).putExtra("extra_task_id", taskId);
        ContactAddTaskActivity activity = Robolectric.buildActivity(ContactAddTaskActivity.class, intent).setup().get();
        waitFor(() -> activity.adapter.getItemCount() == 2);

        // The sync button checks the rows against the provider registered above; the wait ends
        // once the contact with a number is marked, and the one without a number must still be
        // unmarked after that.
        activity.findViewById(R.id.btn_async).performClick();
        waitFor(() -> contacted(activity, "李四"));
        assertFalse(contacted(activity, "张三"));
    }

    /**
     * Returns is_contacted for the first adapter row with this name; an unknown name throws an
     * AssertionError carrying the name, so the test fails instead of getting false.
     */
    private static boolean contacted(ContactAddTaskActivity activity, String name) {
        for (ContactEntity row : activity.adapter.dataList) {
            if (name.equals(row.getContact_name())) {
                return row.getIs_contacted();
            }
        }
        throw new AssertionError(name);
    }
}
