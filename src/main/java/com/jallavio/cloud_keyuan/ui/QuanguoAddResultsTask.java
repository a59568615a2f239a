/*
 * Puts a batch of search results at the front of the Quanguo list and updates the total count
 * shown on screen.
 */
package com.jallavio.cloud_keyuan.ui;

import com.jallavio.cloud_keyuan.api.GaodeDO;

import java.util.List;

public class QuanguoAddResultsTask
        implements Runnable {
    public final QuanguoActivity.ListAdapter adapter;
    public final List items;

    public QuanguoAddResultsTask(QuanguoActivity.ListAdapter adapter, List<GaodeDO> items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void run() {
        int size = items.size();
        // Inserting at index 0 puts the batch ahead of the existing rows: [A,B] plus [C,D] gives
        // [C,D,A,B].
        this.adapter.dataList.addAll(0, this.items);
        this.adapter.notifyDataSetChanged();
        // The count shown is the adapter's item count after the insert, not the batch size.
        this.adapter.activity.totalSizeView.setText(String.valueOf(this.adapter.activity.listAdapter.getItemCount()));
    }
}
