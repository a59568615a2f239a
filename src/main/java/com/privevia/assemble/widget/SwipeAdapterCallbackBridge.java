/*
 * Lets the adapter's footer click reach this RefreshNewSwipeRecyclerView and its stored load-more
 * listener.
 */
package com.privevia.assemble.widget;

public class SwipeAdapterCallbackBridge implements RefreshNewSwipeRecyclerView.RefreshListAdapter.AdapterCallback {
    public final RefreshNewSwipeRecyclerView owner;

    public SwipeAdapterCallbackBridge(RefreshNewSwipeRecyclerView owner) {
        this.owner = owner;
    }
}
