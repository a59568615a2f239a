/*
 * Carries the owning RefreshRecyclerView, which FooterClickHandler reaches by casting the footer's
 * listener to this type.
 */
package com.privevia.assemble.widget;

public class FooterClickForwarder implements RefreshFooterView.OnViewClickListener {
    public final RefreshRecyclerView owner;

    public FooterClickForwarder(RefreshRecyclerView refreshRecyclerView) {
        this.owner = refreshRecyclerView;
    }
}
