/*
 * Runs the contact manager screen under Robolectric against a provider registered on the contacts
 * authority, so the screen's phone query gets three fixed rows. The test grants both contacts
 * permissions, builds the activity and waits for the adapter to hold all three rows. It then
 * checks three things: a padded number is trimmed, typing in the search box filters by name, and
 * select-all counts only the rows on show, with the selection kept after the search is cleared.
 */
package crm;

import static crm.CrmTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import com.jallavio.cloud_keyuan.ui.ContactManagerActivity;
import com.jallavio.cloud_keyuan.ui.task.TaskTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.stream.Collectors;

/**
 * Contact manager (job 24): with the contacts permissions granted, the device's phone rows are
 * loaded and shown (the empty view hidden), the search box filters them by name, and select-all selects only the rows shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactManagerTest {

    /** The device's contacts: one phone row per number, in the columns the screen asks for. */
    public static class DeviceContacts extends TaskTestSupport.QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes its columns from the projection the screen passes, so each row's
            // four values fill those columns in order; a projection without exactly four columns
            // makes addRow throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1, "张三", "13800000001", "zhang san"});
            // The spaces around this number are deliberate: the test expects it trimmed to
            // "13700000003" at index 1, which also relies on the adapter keeping provider order.
            cursor.addRow(new Object[]{2, "张伟", " 13700000003 ", "zhang wei"});
            cursor.addRow(new Object[]{3, "李四", "13900000002", "li si"});
            return cursor;
        }
    }

    @Test
    public void loadSearchAndSelect() {
        // Granted before the activity is built, so the permissions already hold when setup runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        ContactManagerActivity screen = Robolectric.buildActivity(ContactManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactManagerActivity.class)).setup().get();
        waitFor(() -> screen.adapter.items.size() == 3);
        assertEquals(View.VISIBLE, screen.refreshRecyclerView.recyclerView.getVisibility());
        assertEquals(View.GONE, screen.refreshRecyclerView.emptyView.getVisibility());
        assertEquals("13700000003", screen.adapter.items.get(1).getPhoneStr());

        // "张" matches 张三 and 张伟 but not 李四, which leaves two rows.
        screen.searchEdit.setText("张");
        assertEquals("[张三, 张伟]", names(screen));
        // Only the two filtered rows are on show, so the label must read a count of 2 rather than
        // 3.
        screen.selectAllBox.performClick();
        assertEquals("全选(2)", screen.selectAllBox.getText().toString());

        // Clearing the search brings 李四 back, but the selection stays at 2: select-all did not
        // reach the hidden row, and filtering did not drop the rows selected earlier.
        screen.searchEdit.setText("");
        assertEquals("[张三, 张伟, 李四]", names(screen));
        assertEquals(2, screen.adapter.getSelectedContacts().size());
    }

    /**
     * Lists the adapter's names in row order in List.toString form, e.g. "[张三, 张伟]", so one string
     * comparison checks both content and order.
     */
    private static String names(ContactManagerActivity screen) {
        return screen.adapter.items.stream().map(c -> c.getName()).collect(Collectors.toList()).toString();
    }
}
