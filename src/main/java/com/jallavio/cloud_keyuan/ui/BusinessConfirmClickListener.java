/*
 * Confirm button for the business label screen. It refuses to close until a trade is chosen, then
 * passes the chosen business to the static currentMarker listener when one is set, and finishes
 * the activity.
 */
package com.jallavio.cloud_keyuan.ui;

import android.text.TextUtils;
import android.view.View;


import app.util.ToastUtil;

public class BusinessConfirmClickListener implements View.OnClickListener {
    public final BusinessLabelActivity activity;

    public BusinessConfirmClickListener(BusinessLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(TextUtils.isEmpty(activity.business.trade)){
            ToastUtil.showCenterLongToast("请选择行业");
            return;
        }

        if (BusinessLabelActivity.currentMarker != null) {
            BusinessLabelActivity.currentMarker.onFinish(activity.business);
        }
        activity.finish();
    }
}
