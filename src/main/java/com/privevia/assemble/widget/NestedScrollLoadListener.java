/*
 * Requests more data when a NestedScrollView reaches its bottom while moving down: the owner's
 * footer is set to status 1 and its listener's onLoadMore runs.
 */
package com.privevia.assemble.widget;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public class NestedScrollLoadListener implements View.OnScrollChangeListener {
    public final RefreshRecyclerView owner;

    public NestedScrollLoadListener(RefreshRecyclerView refreshRecyclerView) {
        this.owner = refreshRecyclerView;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        NestedScrollView nestedScrollView = (NestedScrollView)v;
        // Only downward moves that land exactly on the max scroll fire, which is child height
        // minus view height: 2000 - 800 fires at scrollY 1200, and upward moves never fire.
        if (scrollY > oldScrollY) {
            //向下滑动
            if(scrollY == nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()){
                owner.footerView.setStatus(1);
                RefreshRecyclerView.RefreshListener listener = owner.listener;
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        }
    }
}
