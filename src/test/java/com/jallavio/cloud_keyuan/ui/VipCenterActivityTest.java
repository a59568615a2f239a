package com.jallavio.cloud_keyuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.ui.fragment.PersonalVipCenterFragment;
import com.privevia.user.AccountTestBase;
import com.privevia.user.payment.ui.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.crm.UserSession;
import stubserver.AccountEndpoints;
import stubserver.ShellEndpoints;

/**
 * Job 8: the VIP centre loads its prices, takes a referrer's share code as a coupon and sends the
 * reduced price to the pay screen; Alipay (stand-in) ends unpaid, so the order stays unpaid, VIP
 * stays off and no result screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class VipCenterActivityTest extends AccountTestBase {

    @Test
    public void twoYearVipWithCouponEndsUnpaid() throws Exception {
        String shareCode = AccountEndpoints.shareCode(ShellEndpoints.newUser(server));
        JSONObject user = signedIn("13800000021");
        Activity host = Robolectric.setupActivity(Activity.class);
        VipCenterActivity.start(host);
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        PersonalVipCenterFragment personal = (PersonalVipCenterFragment) vip.fragments[0];
        TextView finalPrice = personal.rootView.findViewById(R.id.tv_final_vip_price);
        waitUntil(() -> "¥ 398.0".contentEquals(finalPrice.getText()));

        personal.rootView.findViewById(R.id.ll_2_year_vip).performClick();
        assertEquals("¥ 698.0", finalPrice.getText().toString());
        personal.rootView.findViewById(R.id.btn_coupon).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_coupon_code)).setText(shareCode);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> "¥ 648.0".contentEquals(finalPrice.getText()));

        personal.rootView.findViewById(R.id.ll_pay).performClick();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class,
                shadowOf(vip).getNextStartedActivity()).setup().get();
        pay.findViewById(R.id.layout_zfb).performClick();
        pay.findViewById(R.id.pay).performClick();
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        List<JSONObject> orders = AccountEndpoints.orders(server);
        assertEquals(1, orders.size());
        assertEquals("648.0", orders.get(0).getString("money"));
        assertEquals("ali", orders.get(0).getString("channel"));
        JSONObject extra = orders.get(0).getJSONObject("extra");
        assertEquals(1, extra.getIntValue("vip_type"));
        assertEquals(2, extra.getIntValue("vip_year"));
        assertEquals(shareCode, extra.getString("share_code"));
        assertFalse(orders.get(0).getBooleanValue("paid"));
        assertEquals(0, UserSession.getUser().vip);
        assertEquals(0, user.getIntValue("vip"));
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }
}
