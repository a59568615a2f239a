/*
 * Runnable that, when run, stops the refresh on the recycler view of the adapter's fragment and
 * then sets that view's footer status to 3.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

public class FooterRefreshRunnable implements Runnable {
    public final TuokeTaskFragment.ListAdapter adapter;

    public FooterRefreshRunnable(TuokeTaskFragment.ListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.fragment.recyclerView.stopRefresh();
        adapter.fragment.recyclerView.setFooterStatus(3);
    }
}
