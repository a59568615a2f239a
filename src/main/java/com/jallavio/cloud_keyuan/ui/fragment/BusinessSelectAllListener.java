/*
 * Applies a select-all check box to the business list: each BusinessDO in the fragment's adapter
 * takes the box's checked state, then the list is redrawn and the selected count is refreshed.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import android.widget.CompoundButton;

import com.jallavio.cloud_keyuan.api.BusinessDO;

import java.util.Iterator;

public class BusinessSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final BusinessFragment fragment;

    public BusinessSelectAllListener(BusinessFragment businessFragment) {
        this.fragment = businessFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        BusinessFragment.ListAdapter adapter = fragment.adapter;
        // The flags are written straight onto the items, so only the two calls after the loop
        // update the screen and the count.
        Iterator it = adapter.items.iterator();
        while (it.hasNext()) {
            ((BusinessDO) it.next()).isSelect = isChecked;
        }
        adapter.notifyDataSetChanged();
        adapter.refreshSelectCount();
    }
}
