/*
 * Runs one Alipay payment on a worker thread and passes the outcome to the owning PayActivity's
 * handlePayResult.
 */
package com.privevia.user.payment.ui;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import app.util.ToastUtil;

public class PaymentCheckTask implements Runnable {
    public final PayActivity owner;
    public final String payInfo;

    public PaymentCheckTask(PayActivity activity, String payInfo) {
        this.owner = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(owner.activity);
        // Blocks until the user leaves Alipay's screen; true asks the SDK to show its loading
        // indicator.
        Map<String, String> result = alipay.payV2(payInfo, true);
        String resultStatus = result.get("resultStatus");
        // 支付状态
        if (TextUtils.equals(resultStatus, "9000")) {
            owner.handlePayResult(true);
        } else if (TextUtils.equals(resultStatus, "8000")) {
            ToastUtil.showLongToast("正在支付请稍后!");
        } else {
            owner.handlePayResult(false);
        }

    }

}
