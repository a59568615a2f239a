/*
 * Applies the state of a select-all toggle to every customer in the CrmDealedEditActivity adapter,
 * then refreshes the list and its select-all label.
 */
package com.jallavio.cloud_keyuan.ui;

import android.widget.CompoundButton;

import com.jallavio.cloud_keyuan.api.CustomerDO;

import java.util.Iterator;

public class CrmDealedCheckAllListener
        implements CompoundButton.OnCheckedChangeListener {
    public final CrmDealedEditActivity activity;

    public CrmDealedCheckAllListener(CrmDealedEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean check) {
        Iterator iterator = activity.adapter.items.iterator();
        while (iterator.hasNext()) {
            ((CustomerDO) iterator.next()).isSelect = check;
        }
        // The refresh runs after the loop so each row redraws with its new isSelect value, and the
        // label is updated after that.
        activity.adapter.notifyDataSetChanged();
        activity.adapter.updateSelectAllText();
    }
}
