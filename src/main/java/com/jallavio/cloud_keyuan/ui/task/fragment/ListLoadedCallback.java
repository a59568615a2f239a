/*
 * Finish listener that loadRecords uses when the query returned records. It passes true to
 * setEmptyVisible, stops the refresh and sets footer status 3, then stores the finish time in the
 * shared slot, logs the wrapping time and sets the adapter items.
 */
package com.jallavio.cloud_keyuan.ui.task.fragment;

import common.Logger;

import com.jallavio.cloud_keyuan.api.DialRecordEntityWrapper;

import java.util.List;

import app.crm.DialRecordLoader;

public class ListLoadedCallback implements DialRecordLoader.LoadFinishListener {
    public final DialingFragment owner;
    public final long[] timestamps;
    public final long startTime;

    public ListLoadedCallback(DialingFragment dialingFragment, long[] ts, long start) {
        this.owner = dialingFragment;
        this.timestamps = ts;
        this.startTime = start;
    }

    @Override
    public void onFinish(List<DialRecordEntityWrapper> list) {
        owner.recyclerView.setEmptyVisible(true);
        owner.recyclerView.stopRefresh();
        owner.recyclerView.setFooterStatus(3);

        // The time is taken after the list-view calls above, so the logged span includes them.
        timestamps[0] = System.currentTimeMillis();
        Logger.log("获取wrapper耗费时间：" + ((timestamps[0] - startTime) / 1000) + "秒");

        owner.adapter.setItems(list);
    }
}
