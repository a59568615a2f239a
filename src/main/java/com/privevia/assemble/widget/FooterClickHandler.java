/*
 * Turns a click on a RefreshFooterView into a load-more request: the owner's footer is set to
 * status 1, then the owner's listener gets onLoadMore.
 */
package com.privevia.assemble.widget;

import android.view.View;

public class FooterClickHandler implements View.OnClickListener {
    public final RefreshFooterView footerView;

    public FooterClickHandler(RefreshFooterView footerView) {
        this.footerView = footerView;
    }

    @Override
    public void onClick(View v) {
        if(footerView.listener != null){
            // The cast assumes the footer's listener is a FooterClickForwarder; any other type
            // throws ClassCastException.
            FooterClickForwarder footerClickForwarder = (FooterClickForwarder) footerView.listener;
            footerClickForwarder.owner.footerView.setStatus(1);
            RefreshRecyclerView.RefreshListener listener = footerClickForwarder.owner.listener;
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }
}
