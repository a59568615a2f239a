/*
 * Click handler that confirms a start and end date choice from a date-picker fragment and writes
 * it back to the company search screen. It takes the first selected entry of each date list and
 * joins their labels into the text shown on that screen. It then closes the side drawer and stores
 * the entries' values as the open_date part of that screen's filter parameters. Nothing happens
 * when the fragment has no callback.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.jallavio.cloud_keyuan.api.FilterParamJsonDO;
import com.jallavio.cloud_keyuan.api.OpenDateDO;
import com.jallavio.cloud_keyuan.ui.CompanySearchActivity;

import ui.listeners.CompanyOpenDateListener;

public class OpenDateConfirmListener implements View.OnClickListener {
    public final SelectOpenDateFragment fragment;

    public OpenDateConfirmListener(SelectOpenDateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SelectOpenDateFragment.OpenDateCallback callback = fragment.callback;
        if (callback != null) {
            OpenDateDO startDate = null;
            // Only the first entry with isSelect set counts; if none is selected, that bound stays
            // null and is left out of both the label and the filter.
            for (OpenDateDO d : fragment.startDateAdapter.dates) {
                if (d.isSelect) {
                    startDate = d;
                    break;
                }
            }
            OpenDateDO endDate = null;
            for (OpenDateDO d : fragment.endDateAdapter.dates) {
                if (d.isSelect) {
                    endDate = d;
                    break;
                }
            }
            // The callback is cast to CompanyOpenDateListener to reach the search activity; any
            // other callback type throws ClassCastException here.
            CompanyOpenDateListener filterCallback = (CompanyOpenDateListener) callback;
            // show the chosen range, close the drawer and store the range in the search filter
            StringBuilder builder = new StringBuilder();
            if (startDate != null) {
                builder.append(startDate.desc);
            }
            if (endDate != null) {
                // The separator is added only after a start label, so labels "A" and "B" give "A |
                // B", while a lone end date shows as just "B".
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append(" | ");
                }
                builder.append(endDate.desc);
            }
            filterCallback.activity.openDateText.setText(builder.toString());
            CompanySearchActivity activity = filterCallback.activity;
            activity.drawerLayout.closeDrawer(activity.slideRightLayout, true);
            FilterParamJsonDO.OpenDateParent parent = new FilterParamJsonDO.OpenDateParent();
            if (startDate != null) {
                parent.start_date = new FilterParamJsonDO.OpenDate();
                parent.start_date.value = startDate.value;
            }
            if (endDate != null) {
                parent.end_date = new FilterParamJsonDO.OpenDate();
                parent.end_date.value = endDate.value;
            }
            // The filter's open_date is replaced even when neither bound is selected, which leaves
            // an OpenDateParent whose start and end dates are both null.
            filterCallback.activity.filterParamJson.open_date = parent;
        }
    }
}
