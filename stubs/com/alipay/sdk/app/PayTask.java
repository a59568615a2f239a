package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in: Alipay's payment SDK (com.alipay.sdk, not served by Maven Central). No Alipay app or
 * server is reachable here, so every payment ends unpaid: payV2 answers resultStatus "6001"
 * (the payment was not completed).
 */
public class PayTask {

    /** The activity that asked for the payment. */
    public final Activity activity;

    /**
     * @param activity the activity that asks for the payment
     */
    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays the order described by orderInfo; here it is never paid.
     *
     * @param orderInfo   the signed order string the app's server made
     * @param showLoading whether the SDK shows its loading view
     * @return resultStatus "6001", memo and an empty result
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "支付未完成");
        result.put("result", "");
        return result;
    }
}
