/*
 * Passes a SwipeRefreshLayout pull to the owner's RefreshListener.onRefresh, reading the listener
 * at each pull so one set later still receives it.
 */
package com.privevia.assemble.widget;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshForwarder implements SwipeRefreshLayout.OnRefreshListener {
    public final RefreshRecyclerView owner;

    public RefreshForwarder(RefreshRecyclerView refreshRecyclerView) {
        this.owner = refreshRecyclerView;
    }

    @Override
    public void onRefresh() {
        RefreshRecyclerView.RefreshListener listener = owner.listener;
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
