package com.jallavio.cloud_keyuan.ui;

import android.text.TextUtils;
import android.view.View;

import com.jallavio.cloud_keyuan.api.BusinessDO;
import com.jallavio.cloud_keyuan.ui.fragment.BusinessFragment;
import com.jallavio.cloud_keyuan.ui.fragment.BusinessFragment$BusinessSelectListener;

import app.util.ToastUtil;

public class BusinessConfirmClickListener implements View.OnClickListener {
    public final BusinessLabelActivity activity;

    public BusinessConfirmClickListener(BusinessLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A trade must be chosen. Otherwise the screen stays open and nothing is passed on.
        if(TextUtils.isEmpty(activity.business.trade)){
            ToastUtil.showCenterLongToast("请选择行业");
            return;
        }

        // With no registered marker, the activity just closes and the selection is dropped.
        if (BusinessLabelActivity.currentMarker != null) {
            BusinessDO business = activity.business;
            // hand the chosen business to the fragment and reload from the first page
            BusinessFragment fragment = ((BusinessFragment$BusinessSelectListener) BusinessLabelActivity.currentMarker).this$0;
            fragment.business = business;
            fragment.pageIndex = 0;
            fragment.loadData(false);
        }
        activity.finish();
    }
}
