/*
 * Click handler that clears the date selection in both lists of a date-picker fragment: it sets
 * isSelect to false on every end-date and start-date entry and tells each adapter to redraw.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import android.view.View;

import com.jallavio.cloud_keyuan.api.OpenDateDO;

public class OpenDateClearListener implements View.OnClickListener {
    public final SelectOpenDateFragment fragment;

    public OpenDateClearListener(SelectOpenDateFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        SelectOpenDateFragment.EndDateAdapter endDateAdapter = fragment.endDateAdapter;
        for (OpenDateDO date : endDateAdapter.dates) {
            date.isSelect = false;
        }
        // The flags are changed in place on the adapter's list, so without this notify the rows
        // would keep showing their old selection state.
        endDateAdapter.notifyDataSetChanged();
        SelectOpenDateFragment.StartDateAdapter startDateAdapter = fragment.startDateAdapter;
        for (OpenDateDO date : startDateAdapter.dates) {
            date.isSelect = false;
        }
        startDateAdapter.notifyDataSetChanged();
        SelectOpenDateFragment.OpenDateCallback callback = fragment.callback;
    }
}
