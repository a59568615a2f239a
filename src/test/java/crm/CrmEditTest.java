/*
 * Drives the add form, the own-list and pool edit screens and CustomerTransferHelper against the
 * StubServer, then reads the server's stored customers to check the result. A stored user_id of 1
 * is the logged-in manager, and the tests treat a null user_id as a customer back in the pool.
 * Most actions first show a confirm dialog, reached through ShadowDialog's latest dialog, and then
 * a request, so each test waits until the store or the screen shows the outcome.
 */
package crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.CustomerFilterDO;
import com.jallavio.cloud_keyuan.api.GaodeDO;
import com.jallavio.cloud_keyuan.ui.CrmAddActivity;
import com.jallavio.cloud_keyuan.ui.CrmMySelfEditActivity;
import com.jallavio.cloud_keyuan.ui.CrmProtectEditActivity;
import com.jallavio.cloud_keyuan.ui.CrmPublicEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.crm.CustomerTransferHelper;
import app.dialog.FollowRecordDialog;

/**
 * Adding and moving customers (jobs 15, 16, 20): the add form, return to the pool, claim from the
 * pool, and the non-VIP cap of 10 on adds from search results.
 */
@RunWith(RobolectricTestRunner.class)
public class CrmEditTest extends CrmTestBase {

    @Test
    public void addByHandGoesToMe() throws Exception {
        // Built with no extras, so the form starts empty.
        CrmAddActivity form = Robolectric.buildActivity(CrmAddActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText("赵六");
        ((EditText) form.findViewById(R.id.et_telephone)).setText("13800000006");
        // The form's submit opens a confirm dialog, and that dialog's own submit sends the add.
        // The form finishing marks the end of the round trip.
        form.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        waitFor(form::isFinishing);
        // The stored owner is the logged-in manager, user 1.
        assertEquals(Integer.valueOf(1), stored("赵六").getInteger("user_id"));
    }

    @Test
    public void addWithOversizedInsuredCountAsksForAValidNumber() throws Exception {
        CrmAddActivity form = Robolectric.buildActivity(CrmAddActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText("赵六");
        ((EditText) form.findViewById(R.id.et_telephone)).setText("13800000006");
        ((EditText) form.findViewById(R.id.et_company_insured)).setText("99999999999");
        // 99999999999 has eleven digits and is larger than the int maximum of 2147483647, so it is
        // not a valid integer and the form answers with this toast.
        form.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "参保人数必须是有效的整数！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void selectedCustomersGoBackToThePool() throws Exception {
        add("myself", customer("张三", "13800000001"), customer("李四", "13800000002"));
        Intent intent = new Intent(app, CrmMySelfEditActivity.class).putExtra("extra_customer_filter", new CustomerFilterDO());
        CrmMySelfEditActivity edit = Robolectric.buildActivity(CrmMySelfEditActivity.class, intent).setup().get();
        waitFor(() -> edit.adapter.getDataCount() == 2);
        // Select-all takes both customers, so both must leave the list.
        edit.selectAllCheckBox.performClick();
        edit.findViewById(R.id.btn_add_to_public).performClick();
        // the confirm is the left button
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // the server moves the customers one by one: wait until the whole batch is through
        waitFor(() -> stored("李四").get("user_id") == null && stored("张三").get("user_id") == null);
        assertNull(stored("张三").get("user_id"));
        assertNull(stored("李四").get("user_id"));
    }

    @Test
    public void claimFromThePoolMakesItMine() throws Exception {
        add("public", customer("王五", "13800000003"));
        Intent intent = new Intent(app, CrmPublicEditActivity.class).putExtra("extra_customer_filter", new CustomerFilterDO());
        CrmPublicEditActivity edit = Robolectric.buildActivity(CrmPublicEditActivity.class, intent).setup().get();
        waitFor(() -> edit.adapter.getDataCount() == 1);
        // measure(0, 0) passes unspecified specs, and layout at 480 by 800 makes the single row
        // exist, so findViewById reaches its button.
        edit.refreshRecyclerView.recyclerView.measure(0, 0);
        edit.refreshRecyclerView.recyclerView.layout(0, 0, 480, 800);
        edit.refreshRecyclerView.recyclerView.findViewById(R.id.btn_add_to_x).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        waitFor(() -> Integer.valueOf(1).equals(stored("王五").getInteger("user_id")));
    }

    @Test
    public void nonVipAddsAtMostTenSearchResults() throws Exception {
        // A plain AppCompatActivity is enough as host for the helper and its dialog.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<GaodeDO> places = new ArrayList<>();
        // Eleven places, one more than a non-VIP may add.
        for (int i = 0; i < 11; i++) {
            GaodeDO place = new GaodeDO();
            place.name = "店" + i;
            // Each tel is a mobile and a shared landline joined by a semicolon; i = 1 gives
            // "13800000011;010-8888".
            place.tel = "1380000001" + i + ";010-8888";
            places.add(place);
        }
        new CustomerTransferHelper(host).importFromGaode(places);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        // With eleven places the submit adds nothing, and the store is checked at once to be
        // empty.
        assertTrue(customers().isEmpty());
        // Two places are under the cap, so this batch goes through.
        new CustomerTransferHelper(host).importFromGaode(places.subList(0, 2));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        waitFor(() -> customers().size() == 2);
        // The landline part of 店1's tel ends up in planephone.
        assertEquals("010-8888", stored("店1").getString("planephone"));
    }

    @Test
    public void protectRowButtonOpensAFollowRecordForItsCustomer() throws Exception {
        add("myself", customer("张三", "13800000001"));
        Intent intent = new Intent(app, CrmProtectEditActivity.class).putExtra("extra_customer_filter", new CustomerFilterDO());
        CrmProtectEditActivity edit = Robolectric.buildActivity(CrmProtectEditActivity.class, intent).setup().get();
        waitFor(() -> edit.adapter.getDataCount() == 1);
        // Measured and laid out as in the claim test, so the only row's button can be found.
        edit.refreshRecyclerView.recyclerView.measure(0, 0);
        edit.refreshRecyclerView.recyclerView.layout(0, 0, 480, 800);
        edit.refreshRecyclerView.recyclerView.findViewById(R.id.btn_add_follow_record).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FollowRecordDialog);
        // The dialog is tied to the row's customer, 张三.
        assertEquals("张三", ((FollowRecordDialog) ShadowDialog.getLatestDialog()).customer.name);
    }
}
