package com.jallavio.cloud_keyuan.ui.fragment;

/**
 * Ends the owning list's refresh, then sets its footer status. It touches views, so it must run on
 * the UI thread.
 */
public class FooterRefreshRunnable implements Runnable {
    public final TuokeTaskFragment.Adapter adapter;

    public FooterRefreshRunnable(TuokeTaskFragment.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.owner.listView.finishRefresh();
        adapter.owner.listView.setFooterStatus(3);
    }
}
