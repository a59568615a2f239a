/*
 * On a long press of a dialing-list row, shows a dialog whose copy button is handled by
 * CopyPhoneListener and whose delete button is handled by DeleteRecordListener. Both read this
 * listener's adapter, entity and position.
 */
package com.jallavio.cloud_keyuan.ui.task.fragment;

import android.view.View;

import com.jallavio.cloud_keyuan.api.DialRecordEntityWrapper;

import alert.AlertDialogBuilder;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final DialingFragment.ListAdapter adapter;
    public final DialRecordEntityWrapper entity;
    /**
     * The position from bind time, which DeleteRecordListener uses to remove the adapter row.
     */
    public final int position;

    public ItemLongClickListener(DialingFragment.ListAdapter listAdapter, DialRecordEntityWrapper entity, int position) {
        this.adapter = listAdapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        AlertDialogBuilder builder = new AlertDialogBuilder(adapter.getFragment().getContext());
        builder.title = "长按删除";
        builder.message = "是否删除此条？";
        builder.negativeText = "复制";
        builder.negativeListener = new CopyPhoneListener(this);
        builder.positiveText = "删除";
        builder.positiveListener = new DeleteRecordListener(this);
        builder.show();
        // Returning true consumes the long press, so the row's click listener does not also dial.
        return true;
    }
}
