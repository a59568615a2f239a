/*
 * Applies the state of a select-all toggle to every customer in the CrmProtectEditActivity
 * adapter, then refreshes the list and its select-all label.
 */
package com.jallavio.cloud_keyuan.ui;

import android.widget.CompoundButton;

import com.jallavio.cloud_keyuan.api.CustomerDO;

import java.util.Iterator;

public class CrmProtectCheckAllListener
        implements CompoundButton.OnCheckedChangeListener {
    public final CrmProtectEditActivity activity;

    public CrmProtectCheckAllListener(CrmProtectEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean check) {
        Iterator iterator = activity.adapter.items.iterator();
        while (iterator.hasNext()) {
            ((CustomerDO) iterator.next()).isSelect = check;
        }
        // Runs after every item has been updated, so the redraw and the select-all label both see
        // the complete change.
        activity.adapter.notifyDataSetChanged();
        activity.adapter.updateSelectAllText();
    }
}
