/*
 * Delete button of the long-press dialog: dismisses it, removes the row at the stored position
 * from the adapter, deletes the wrapped record through DialDataManager, then refreshes the
 * activity's tab titles.
 */
package com.jallavio.cloud_keyuan.ui.task.fragment;

import android.content.DialogInterface;

import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.ui.task.AutoDialTaskActivity;

public class DeleteRecordListener implements DialogInterface.OnClickListener {
    public final ItemLongClickListener listener;

    public DeleteRecordListener(ItemLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // An exception in any step is printed and skips the steps after it; for example, a failed
        // removeItem leaves the database row in place.
        try {
            listener.adapter.removeItem(listener.position);
            DialDataManager.getInstance().deleteDialRecord(listener.entity);

            ((AutoDialTaskActivity) listener.adapter.getFragment().getActivity()).updateTabTitles();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
