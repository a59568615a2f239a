/*
 * Seeds the stub server with a signed-in user, a second user as buyer and one paid order that
 * carries the first user's share code. It then opens ShareAppActivity and checks its figures and
 * the withdrawal dialog. The order JSONObject stays in the server's list, so after the request the
 * test reads the cashed flag straight from it.
 */
package com.privevia.user.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jallavio.cloud_keyuan.R;
import com.privevia.user.AccountTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountEndpoints;
import stubserver.ShellEndpoints;

/**
 * Job 9: the share screen shows the referral figures of purchases made with the user's code, and a
 * withdrawal request takes the credit out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareAppActivityTest extends AccountTestBase {

    @Test
    public void figuresShownAndWithdrawalRequested() throws Exception {
        JSONObject user = signedIn("13800000031");
        JSONObject buyer = ShellEndpoints.newUser(server);
        buyer.put("phone", "13800000032");
        // A purchase with the user's code that this test itself marks paid (no payment service pays here).
        JSONObject order = JSONObject.parseObject("{money:'398', paid:true, create_time:'2024-01-02 10:00:00'}");
        order.put("user_id", buyer.getIntValue("id"));
        // The order is tied to the signed-in user through the share_code put in its extra.
        order.put("extra", new JSONObject().fluentPut("share_code", AccountEndpoints.shareCode(user)));
        AccountEndpoints.orders(server).add(order);

        ShareAppActivity share = Robolectric.buildActivity(ShareAppActivity.class,
                new Intent(app, ShareAppActivity.class)).setup().get();
        TextView money = share.findViewById(R.id.tv_money);
        // The text is polled until non-empty, which marks the server's reply being shown.
        waitUntil(() -> money.getText().length() > 0);
        // 79.6 is one fifth of the single order's 398; the count of 1 and the one list row are
        // that same order.
        assertEquals("￥ 79.6", money.getText().toString());
        assertEquals("1", ((TextView) share.findViewById(R.id.tv_share_count)).getText().toString());
        assertEquals(AccountEndpoints.shareCode(user), ((TextView) share.findViewById(R.id.tv_share_code)).getText().toString());
        assertEquals(1, share.fragment.listAdapter.getItemCount());

        share.findViewById(R.id.btn_request_cash).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_account)).setText("pay@example.com");
        ((EditText) dialog.findViewById(R.id.et_name)).setText("张三");
        // The account and name typed in the dialog go out with the request, and the success toast
        // marks its reply.
        dialog.findViewById(R.id.btn_reuest).performClick();
        waitUntil(() -> "申请提现成功".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(order.getBooleanValue("cashed"));
        assertEquals("pay@example.com", user.getString("cash_alipay_account"));
    }
}
