/*
 * Triggers load-more for a RefreshNewSwipeRecyclerView when scrolling stops at the last row.
 * onScrolled writes the last visible position into the owner, and onScrollStateChanged reads it
 * back along with the scroll state it also stores there. A request calls
 * ContactManagerActivity.loadMore through the owner's listener and then marks the footer as
 * loading.
 */
package com.privevia.assemble.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jallavio.cloud_keyuan.ui.ContactManagerActivity;

import ui.listeners.ContactManagerRefreshListener;

public class SwipeRecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final RefreshNewSwipeRecyclerView owner;

    public SwipeRecyclerScrollListener(RefreshNewSwipeRecyclerView refreshNewSwipeRecyclerView) {
        super();
        this.owner = refreshNewSwipeRecyclerView;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        owner.scrollState = newState;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        // With RefreshListAdapter the count includes the footer row: 20 items give 21, so the
        // check below needs a last position of 20.
        int totalItemCount = layoutManager.getItemCount();
        // 当滑动到了最后一个item时
        if (visibleItemCount > 0 && owner.scrollState == RecyclerView.SCROLL_STATE_IDLE
                && owner.lastVisiblePosition >= totalItemCount - 1) {
            // 没有更多数据或底部已隐藏时不再加载
            if(owner.listAdapter!=null&&owner.listAdapter.footerStatus==4){
                return;
            }
            if(owner.listAdapter!=null&&owner.listAdapter.footerStatus==3){
                return;
            }
            // Status 1 is not checked, so each idle stop at the end repeats the request while
            // loading; without a listener the footer is still set to loading, and a listener that
            // is not ContactManagerRefreshListener throws ClassCastException.
            if (owner.loadMoreListener != null) {
                ContactManagerActivity activity = ((ContactManagerRefreshListener) owner.loadMoreListener).activity;
                activity.loadMore();
            }
            // 设置正在加载
            owner.setFooterStatus(1);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it is matched first; both branches
        // read the position the same way.
        if (layoutManager instanceof GridLayoutManager) {
            // 当前屏幕所看到的子项中最后一项的Position
            owner.lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            // 当前屏幕所看到的子项中最后一项的Position
            owner.lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();

            if (owner.lastVisiblePositions == null) {
                // Sized from the span count on the first staggered scroll and reused on later
                // calls.
                owner.lastVisiblePositions = new int[spanCount];
            }

            ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(owner.lastVisiblePositions);
            // 取各列最后可见项中最大的Position
            int[] positions = owner.lastVisiblePositions;
            // The largest per-span position stands for the list: spans reporting [7, 9] give 9.
            int max = positions[0];
            for (int position : positions) {
                if (position > max) {
                    max = position;
                }
            }
            owner.lastVisiblePosition = max;
        } else {
            // Any other layout manager throws on the first scroll callback.
            throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
        }
    }
}
