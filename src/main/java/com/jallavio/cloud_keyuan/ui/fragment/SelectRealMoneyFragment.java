package com.jallavio.cloud_keyuan.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallavio.cloud_keyuan.api.FilterParamJsonDO;
import com.jallavio.cloud_keyuan.ui.CompanySearchActivity;

import ui.listeners.CompanyRealMoneyListener;
import ui.listeners.CompanyRegMoneyListener;

/**
 * @desc  实缴资本 (paid-in capital): the registered-capital form of SelectRegMoneyFragment, whose
 * choice goes to the paid-in capital summary and filter.
 */
public class SelectRealMoneyFragment extends SelectRegMoneyFragment {

    /**
     * Must be a CompanyRealMoneyListener, which reaches the activity; when null, the filter is
     * validated but never applied.
     */
    public RealMoneyCallback onRealMoneySelectListener;

    /**
     * This interface has no methods, like {@link SelectRegMoneyFragment.RegMoneyCallback}.
     */
    public interface RealMoneyCallback {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The shared confirm handler reaches the activity through the registered-capital callback.
        if (onRealMoneySelectListener != null) {
            callback = new CompanyRegMoneyListener(((CompanyRealMoneyListener) onRealMoneySelectListener).activity);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public TextView summaryView(CompanySearchActivity activity) {
        return activity.realMoneyText;
    }

    @Override
    public void applyFilter(CompanySearchActivity activity, FilterParamJsonDO.RegMoney regMoney) {
        FilterParamJsonDO.RealMoney realMoney = new FilterParamJsonDO.RealMoney();
        realMoney.rmb = regMoney.rmb;
        realMoney.dollor = regMoney.dollor;
        activity.filterParamJson.real_money = realMoney;
    }
}
