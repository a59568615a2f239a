/*
 * Opens a stored customer's detail screen, switches to its contact tab and acts on the two rows
 * there, mobile first and landline second. Copying for WeChat first shows the VIP dialog and
 * leaves the clipboard empty. After the server's record for user 1 gets a VIP end date and the
 * session reloads its VIP info, copying works for both rows. Dialling the landline records a
 * started intent, which the test then feeds to WebDialTaskActivity to check the title, the number
 * and the name extra. The fixed phone-sized screen in the config gives the pager room to lay out
 * the tab's rows.
 */
package crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.ui.CrmDetailActivity;
import com.jallavio.cloud_keyuan.ui.fragment.CrmDetailContactListFragment;
import com.jallavio.cloud_keyuan.ui.task.WebDialTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.crm.UserSession;
import app.dialog.VipDialog;

/**
 * Contact ways of a customer (job 19): copying is kept for VIPs (others get the VIP dialog), a VIP
 * copies the mobile for WeChat, and dialling opens web dial on the user's default task. The screen
 * is a phone's height, so the contact tab below the detail header has room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CrmContactWayTest extends CrmTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void copyNeedsVipAndDialOpensWebDial() throws Exception {
        // A mobile plus the landline set below gives the customer exactly two contact rows, which
        // the wait further down counts on.
        CustomerDO customer = customer("李四", "13800000002");
        customer.planephone = "010-88886666";
        add("myself", customer);
        // The detail screen is opened by the id the server gave the customer, read back from the
        // store after the add.
        Intent intent = new Intent(app, CrmDetailActivity.class).putExtra("extra_customer_id", stored("李四").getInteger("id"));
        CrmDetailActivity detail = Robolectric.buildActivity(CrmDetailActivity.class, intent).setup().get();
        waitFor(() -> "李四".contentEquals(detail.nameText.getText()));
        // Page 1 is the contact tab; its fragment may not exist until the pager reaches it, so the
        // wait allows the helper to return null.
        detail.viewPager.setCurrentItem(1);
        waitFor(() -> contacts(detail) != null && contacts(detail).recyclerView.getChildCount() == 2);
        CrmDetailContactListFragment contacts = contacts(detail);
        View mobile = contacts.recyclerView.getChildAt(0);
        View landline = contacts.recyclerView.getChildAt(1);
        assertEquals("13800000002", ((TextView) mobile.findViewById(R.id.tv_contact_way)).getText().toString());
        // Only the mobile row offers WeChat; the landline row hides that button.
        assertEquals(View.GONE, landline.findViewById(R.id.image_button_wechat).getVisibility());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

        mobile.findViewById(R.id.image_button_wechat).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        // The VIP dialog replaces the copy, so nothing may be on the clipboard yet.
        assertFalse(clipboard.hasPrimaryClip());

        ((Map<Integer, JSONObject>) server.store.get("users")).get(1).put("vip_end", "2099-12-31");
        // The change is written straight into the server's record for user 1, the logged-in
        // manager. The session keeps its own VIP state, so it has to be refreshed and waited on
        // before the next click can see it.
        UserSession.refreshVipInfo();
        waitFor(UserSession::hasVipInfo);
        mobile.findViewById(R.id.image_button_wechat).performClick();
        assertEquals("13800000002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A second copy replaces the clip, so the clipboard now holds the landline rather than the
        // mobile.
        landline.findViewById(R.id.image_button_copy).performClick();
        assertEquals("010-88886666", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        landline.findViewById(R.id.image_button_dial).performClick();
        // Robolectric only records the started intent; the test builds the web dial screen from
        // that intent itself.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        WebDialTaskActivity web = Robolectric.buildActivity(WebDialTaskActivity.class, dial).setup().get();
        assertFalse(web.isFinishing());
        // The expected title begins with the logged-in nickname 老板.
        assertEquals("老板-网页点播", web.titleView.getText().toString());
        assertEquals("010-88886666", web.phoneView.getText().toString());
        assertEquals("李四", dial.getStringExtra("EXTRA_NAME"));
    }

    /**
     * Looks through the detail screen's fragments for the contact tab; it returns null while the
     * pager has not created that tab yet.
     */
    private static CrmDetailContactListFragment contacts(CrmDetailActivity detail) {
        return (CrmDetailContactListFragment) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CrmDetailContactListFragment).findFirst().orElse(null);
    }
}
