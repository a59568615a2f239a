/*
 * A host activity launches the VIP centre through its static start, and the captured intent builds
 * the real screen, whose personal fragment is polled until prices load. Clicks then go through
 * plan choice, the coupon dialog and the pay screen; the stub server's recorded orders and the
 * session's vip flag are checked after each payment attempt. The WeChat half hands the pay
 * screen's started intent to WXPayEntryActivity, feeds it a cancelled response and returns its
 * result to the pay screen by hand.
 */
package com.jallavio.cloud_keyuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.ui.fragment.PersonalVipCenterFragment;
import com.jallavio.cloud_keyuan.wxapi.WXPayEntryActivity;
import com.privevia.user.AccountTestBase;
import com.privevia.user.payment.ui.PayActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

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
 * stays off and no result screen opens; WeChat pay goes through the app's WeChat pay screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VipCenterActivityTest extends AccountTestBase {

    @Test
    public void twoYearVipWithCouponEndsUnpaid() throws Exception {
        // A second user is created on the stub server; that user's share code is what the
        // signed-in user enters as a coupon.
        String shareCode = AccountEndpoints.shareCode(ShellEndpoints.newUser(server));
        // The server-side user JSON is kept to check at the end that the server never set vip.
        JSONObject user = signedIn("13800000021");
        Activity host = Robolectric.setupActivity(Activity.class);
        VipCenterActivity.start(host);
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        PersonalVipCenterFragment personal = (PersonalVipCenterFragment) vip.fragments[0];
        TextView finalPrice = personal.rootView.findViewById(R.id.tv_final_vip_price);
        // Waiting for the first price shown means the prices have come back from the server.
        waitUntil(() -> "¥ 398.0".contentEquals(finalPrice.getText()));

        personal.rootView.findViewById(R.id.ll_2_year_vip).performClick();
        // Switching to two years updates at once from the loaded prices, so no wait is needed.
        assertEquals("¥ 698.0", finalPrice.getText().toString());
        personal.rootView.findViewById(R.id.btn_coupon).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_coupon_code)).setText(shareCode);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // The reduced price comes back asynchronously, hence the wait: 698.0 less 50 gives 648.0.
        waitUntil(() -> "¥ 648.0".contentEquals(finalPrice.getText()));

        personal.rootView.findViewById(R.id.ll_pay).performClick();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class,
                shadowOf(vip).getNextStartedActivity()).setup().get();
        pay.findViewById(R.id.layout_zfb).performClick();
        pay.findViewById(R.id.pay).performClick();
        // The Alipay path ends unpaid, reported by the 支付失败 toast.
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        List<JSONObject> orders = AccountEndpoints.orders(server);
        assertEquals(1, orders.size());
        // The order carries the reduced amount, and its extra records the VIP type, the two years
        // and the share code used.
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
        // An unpaid order leaves the pay screen open and starts no result screen.
        assertNull(shadowOf(pay).getNextStartedActivity());

        // WeChat pay waits on the app's WeChat pay screen, which the manifest holds where WeChat
        // looks; WeChat (not installed here) answers it that the user cancelled.
        ShadowToast.reset();
        pay.findViewById(R.id.layout_wx).performClick();
        pay.findViewById(R.id.pay).performClick();
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent wx = shadowOf(pay).getNextStartedActivity();
        assertEquals("com.jallavio.cloud_keyuan.wxapi.WXPayEntryActivity", wx.getComponent().getClassName());
        // WeChat can only start this screen if the manifest exports it.
        assertTrue(pay.getPackageManager().getActivityInfo(wx.getComponent(), 0).exported);
        assertNull(ShadowToast.getTextOfLatestToast());
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup().get();
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancelled);
        assertEquals("您已取消付款!", ShadowToast.getTextOfLatestToast());
        // Copies the entry screen's result back to the pay screen, as Android would deliver it on
        // return.
        shadowOf(pay).receiveResult(wx, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Orders accumulate on the server, so the WeChat attempt is the second one.
        assertEquals("wx", AccountEndpoints.orders(server).get(1).getString("channel"));
        assertEquals(0, UserSession.getUser().vip);
    }
}
