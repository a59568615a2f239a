/*
 * Applies a select-all toggle to every result in the Quanguo list, refreshes the rows and the
 * select-all label, and shows the action menu when the box is checked or hides it when it is
 * cleared.
 */
package com.jallavio.cloud_keyuan.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.jallavio.cloud_keyuan.api.GaodeDO;

import java.util.Iterator;

public class QuanguoCheckAllListener
        implements CompoundButton.OnCheckedChangeListener {
    public final QuanguoActivity activity;

    public QuanguoCheckAllListener(QuanguoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean check) {
        Iterator iterator = this.activity.listAdapter.dataList.iterator();
        while (iterator.hasNext()) {
            ((GaodeDO) iterator.next()).isSelect = check;
        }
        this.activity.listAdapter.notifyDataSetChanged();
        this.activity.listAdapter.updateSelectAllText();
        // The menu follows the toggle alone; unchecking clears every row first, so hiding the menu
        // then matches an empty selection.
        if (check) {
            this.activity.menuView.setVisibility(View.VISIBLE);
        } else {
            this.activity.menuView.setVisibility(View.GONE);
        }
    }
}
