/*
 * Finish listener that loadRecords uses when the query returned no records. It stores the finish
 * time in the shared slot, logs the wrapping time, sets the adapter items, passes false to
 * setEmptyVisible, stops the refresh and sets footer status 3.
 */
package com.jallavio.cloud_keyuan.ui.task.fragment;

import common.Logger;

import com.jallavio.cloud_keyuan.api.DialRecordEntityWrapper;

import java.util.List;

import app.crm.DialRecordLoader;

public class EmptyListLoadedCallback implements DialRecordLoader.LoadFinishListener {
    public final DialingFragment owner;
    /**
     * One-slot array shared with loadRecords, which reads slot 0 after loadDialRecords returns.
     */
    public final long[] timestamps;
    public final long startTime;

    public EmptyListLoadedCallback(DialingFragment dialingFragment, long[] ts, long start) {
        this.owner = dialingFragment;
        this.timestamps = ts;
        this.startTime = start;
    }

    @Override
    public void onFinish(List<DialRecordEntityWrapper> list) {
        timestamps[0] = System.currentTimeMillis();
        Logger.log("获取wrapper耗费时间：" + ((timestamps[0] - startTime) / 1000) + "秒");

        owner.adapter.setItems(list);
        owner.recyclerView.setEmptyVisible(false);
        owner.recyclerView.stopRefresh();
        owner.recyclerView.setFooterStatus(3);


    }
}
