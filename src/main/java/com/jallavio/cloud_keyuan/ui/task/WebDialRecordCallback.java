/*
 * Receives records that DialRecordLoader has already wrapped and replaces the whole web-dial list
 * with them.
 */
package com.jallavio.cloud_keyuan.ui.task;

import com.jallavio.cloud_keyuan.api.DialRecordEntityWrapper;

import java.util.List;

import app.crm.DialRecordLoader;

/**
 * Shows the web-dial task's wrapped records in its list.
 */
public class WebDialRecordCallback implements DialRecordLoader.LoadFinishListener {
    public final WebDialTaskActivity activity;

    public WebDialRecordCallback(WebDialTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DialRecordEntityWrapper> wrappers) {
        // Each finish replaces the adapter's items and does not append to them.
        activity.adapter.setItems(wrappers);
    }
}
