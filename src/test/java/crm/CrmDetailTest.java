/*
 * Tests the customer detail header and its tabs against customers stored on the StubServer. Each
 * test first calls open, which adds 张三 with company, quality, source and label. It then opens the
 * detail screen by the stored id, waits for the name to show, and returns the stored JSON object
 * so later checks can read what the server holds. Edits go through dialogs found with
 * ShadowDialog: tap clicks a view in the latest one shown. The controller field lets two tests
 * recreate the activity and check that the tabs still show their data.
 */
package crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.ui.CrmDetailActivity;
import com.jallavio.cloud_keyuan.ui.dialog.CrmFromSelectDialog;
import com.jallavio.cloud_keyuan.ui.dialog.CrmLabelSelectDialog;
import com.jallavio.cloud_keyuan.ui.fragment.CrmDetailBasicInfoFragment;
import com.jallavio.cloud_keyuan.ui.fragment.CrmDetailContactListFragment;
import com.jallavio.cloud_keyuan.ui.fragment.CrmDetailFollowRecordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.util.SharedPrefsUtil;

/**
 * Customer detail (jobs 17, 18): header edits saved with modCustomer, the deal branch of the follow
 * status, and follow records.
 */
@RunWith(RobolectricTestRunner.class)
public class CrmDetailTest extends CrmTestBase {
    /**
     * Kept so a test can recreate the very activity that open built.
     */
    private ActivityController<CrmDetailActivity> controller;
    private CrmDetailActivity detail;

    /**
     * Call once per test, before any use of detail. The tests check the returned object after
     * edits without fetching it again, so they rely on the server updating that same object in
     * place.
     */
    private JSONObject open() throws Exception {
        CustomerDO customer = customer("张三", "13800000001");
        customer.company_name = "张三商贸";
        customer.quality = "B";
        customer.from = "网络";
        customer.label = "老客户";
        add("myself", customer);
        JSONObject stored = stored("张三");
        Intent intent = new Intent(app, CrmDetailActivity.class).putExtra("extra_customer_id", stored.getInteger("id"));
        controller = Robolectric.buildActivity(CrmDetailActivity.class, intent).setup();
        detail = controller.get();
        waitFor(() -> "张三".contentEquals(detail.nameText.getText()));
        return stored;
    }

    /**
     * Acts on the most recently shown dialog, so it must run right after the click that opens the
     * wanted dialog.
     */
    private Dialog tap(int viewId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(viewId).performClick();
        return dialog;
    }

    @Test
    public void qualityEditSendsOnlyThatField() throws Exception {
        JSONObject stored = open();
        // Picking A in the quality dialog should change only quality; the two checks after it
        // confirm that the company name and phone on the server are untouched.
        detail.qualityText.performClick();
        tap(R.id.tv_a);
        waitFor(() -> "A级".contentEquals(detail.qualityText.getText()));
        // The screen shows "A级" while the server stores the bare grade "A".
        assertEquals("A", stored.getString("quality"));
        assertEquals("张三商贸", stored.getString("company_name"));
        assertEquals("13800000001", stored.getString("telephone"));
    }

    @Test
    public void sourceIsPickedFromTheCompanyList() throws Exception {
        // A second customer with another source gives the source list two entries, 网络 and 展会,
        // which the wait below counts.
        CustomerDO other = customer("李四", "13800000002");
        other.from = "展会";
        add("myself", other);
        JSONObject stored = open();
        detail.fromText.performClick();
        CrmFromSelectDialog picker = null;
        // The picker is not taken as the latest dialog. Instead the loop keeps the last
        // CrmFromSelectDialog among all dialogs shown, and picker stays null if none appears.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            picker = dialog instanceof CrmFromSelectDialog ? (CrmFromSelectDialog) dialog : picker;
        }
        RecyclerView list = picker.recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no row views until it is measured and laid out: exactly 1080 wide
        // and at most 1920 high.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        // Clicks the row whose name reads 展会, wherever the list put it.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tv_name);
            if ("展会".contentEquals(row.getText())) {
                row.performClick();
            }
        }
        waitFor(() -> "展会".contentEquals(detail.fromText.getText()));
        // Both the header text and the server's from field must now read 展会.
        assertEquals("展会", stored.getString("from"));
    }

    @Test
    public void dealDoneAsksForTheMoneyAndTime() throws Exception {
        JSONObject stored = open();
        detail.followStatusText.performClick();
        // Choosing deal done opens a second dialog that asks for the deal money.
        tap(R.id.tv_deal_done);
        waitFor(() -> "成交".contentEquals(detail.followStatusText.getText()));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_money)).setText("5000");
        // Confirming with 5000 should store status DEAL_DONE, deal money 5000 and some deal time;
        // the test checks that the time is present but not its value.
        tap(R.id.btn_confirm);
        waitFor(() -> "5000".contentEquals(detail.dealMoneyText.getText()));
        assertEquals("DEAL_DONE", stored.getString("follow_status"));
        assertEquals(5000d, stored.getDoubleValue("deal_money"), 0);
        assertNotNull(stored.getString("deal_time"));
        // Moving back to first visit must reset the stored deal money to 0.
        detail.followStatusText.performClick();
        tap(R.id.tv_first_visit);
        waitFor(() -> "初访".contentEquals(detail.followStatusText.getText()));
        assertEquals(0d, stored.getDoubleValue("deal_money"), 0);
    }

    /** The detail screen's tab fragment of the given type. */
    private <T> T tab(Class<T> type) {
        // Throws NoSuchElementException if no fragment of the type is attached.
        return type.cast(detail.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** Opens the follow-record tab, adds a record with the text and waits until the tab lists it. */
    private CrmDetailFollowRecordFragment addFollowRecord(String text) {
        // Page 2 is the follow-record tab.
        detail.viewPager.setCurrentItem(2);
        // Waits until the fragment manager holds three fragments before looking up the record tab
        // among them.
        waitFor(() -> detail.getSupportFragmentManager().getFragments().size() == 3);
        CrmDetailFollowRecordFragment records = tab(CrmDetailFollowRecordFragment.class);
        records.getView().findViewById(R.id.btn_add).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText(text);
        tap(R.id.btn_submit);
        // A count of exactly 1 assumes the customer had no records before, so this fits a customer
        // just made by open.
        waitFor(() -> records.adapter.getDataCount() == 1);
        return records;
    }

    @Test
    public void followRecordIsAddedAndListed() throws Exception {
        open();
        CrmDetailFollowRecordFragment records = addFollowRecord("电话沟通，下周再联系");
        // The new record carries the name of the logged-in manager, 老板.
        assertEquals("老板", records.adapter.items.get(0).user_name);
    }

    @Test
    public void labelPickerClosesForAPersonalAccount() throws Exception {
        open();
        // a personal account: the company info holds neither a manager nor an employee
        SharedPrefsUtil.putString("sp_name_sharepref_cache_000", "CACHE_KEY_COMPANY_INFO", "{}");
        detail.labelText.performClick();
        CrmLabelSelectDialog picker = (CrmLabelSelectDialog) ShadowDialog.getLatestDialog();
        // The picker is shown first; the wait passes once it has closed itself.
        waitFor(() -> !picker.isShowing());
    }

    @Test
    public void recreatedDetailStillShowsTheCustomer() throws Exception {
        open();
        // Recreate rebuilds the activity, so detail must be read again; the old instance is
        // destroyed.
        controller.recreate();
        detail = controller.get();
        // The tabs are checked at once with no wait, so their name and first contact must already
        // be on show after the rebuild.
        CrmDetailBasicInfoFragment basic = tab(CrmDetailBasicInfoFragment.class);
        CrmDetailContactListFragment contacts = tab(CrmDetailContactListFragment.class);
        assertEquals("张三", basic.nameText.getText().toString());
        assertEquals("13800000001", contacts.contacts.get(0).value);
    }

    @Test
    public void recreatedFollowRecordTabStillListsTheRecords() throws Exception {
        open();
        addFollowRecord("电话沟通");
        controller.recreate();
        detail = controller.get();
        CrmDetailFollowRecordFragment records = tab(CrmDetailFollowRecordFragment.class);
        // Unlike the header tabs, the record list is allowed to reload and is waited on.
        waitFor(() -> records.adapter.getDataCount() == 1);
    }
}
