/*
 * Drives load-more for a RefreshNewRecyclerView. onScrolled records the last visible adapter
 * position on the owner, and onScrollStateChanged reads that stored value when scrolling stops.
 * The two methods share state only through the owner's fields, so each stop is judged by the
 * position from the latest onScrolled call.
 */
package com.privevia.assemble.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class NewRecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final RefreshNewRecyclerView owner;

    public NewRecyclerScrollListener(RefreshNewRecyclerView refreshNewRecyclerView) {
        super();
        this.owner = refreshNewRecyclerView;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The state is stored on the owner first because the check below reads it back from there.
        owner.selectedIndex = newState;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        // A request needs children on screen, an idle state and a stored last position at or past
        // the final index: with 21 rows, a last position of 20 passes.
        int totalItemCount = layoutManager.getItemCount();
        // 当滑动到了最后一个item时
        if (visibleItemCount > 0 && owner.selectedIndex == RecyclerView.SCROLL_STATE_IDLE
                && owner.lastVisibleItem >= totalItemCount - 1) {
            // 没有更多数据或底部已隐藏时不再加载
            if(owner.adapter!=null&&owner.adapter.footerStatus==4){
                return;
            }
            if(owner.adapter!=null&&owner.adapter.footerStatus==3){
                return;
            }
            // Status 1 is not checked, so another idle stop at the end while loading calls
            // notifyRefresh again; a null adapter never blocks the request.
            owner.notifyRefresh();
            // 设置正在加载
            owner.setFooterStatus(1);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it is matched first; both branches
        // read findLastVisibleItemPosition the same way.
        if (layoutManager instanceof GridLayoutManager) {
            // 当前屏幕所看到的子项中最后一项的Position
            owner.lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            // 当前屏幕所看到的子项中最后一项的Position
            owner.lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();

            if (owner.visibleItems == null) {
                // Sized from the span count on the first staggered scroll and reused on later
                // calls.
                owner.visibleItems = new int[spanCount];
            }

            ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(owner.visibleItems);
            // 取各列最后可见项中最大的Position
            int[] positions = owner.visibleItems;
            // Each span reports its own last position and the largest one counts: spans reporting
            // [7, 9] give 9.
            int max = positions[0];
            for (int position : positions) {
                if (position > max) {
                    max = position;
                }
            }
            owner.lastVisibleItem = max;
        } else {
            // Any other layout manager throws on the first scroll callback.
            throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
        }
    }
}
