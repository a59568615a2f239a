/*
 * Assembles a pull-to-refresh list inside a NestedScrollView with a separate RefreshFooterView.
 * Three paths reach the single RefreshListener in listener: a pull calls onRefresh through
 * RefreshForwarder, while reaching the scroll bottom or clicking the footer sets footer status 1
 * and calls onLoadMore. The listener is read at each event, so setOnRefreshListener may be called
 * after construction.
 */
package com.privevia.assemble.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jallavio.cloud_keyuan.R;

@Deprecated
public class RefreshRecyclerView extends LinearLayout{

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RefreshFooterView footerView;
    public EmptyView emptyView;
    public RefreshListener listener;

    public RefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.bm_layout_refresh_recyclerview,this);
        // Load-more is detected on the enclosing NestedScrollView rather than on the RecyclerView.
        NestedScrollView sv = (NestedScrollView)findViewById(R.id.nestedScrollView);
        sv.setOnScrollChangeListener(new NestedScrollLoadListener(this));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new RefreshForwarder(this));
        footerView = (RefreshFooterView)findViewById(R.id.refreshFooterView);
        footerView.setOnViewClickListener(new FooterClickForwarder(this));
        emptyView = (EmptyView)findViewById(R.id.emptyView);
        emptyView.setView(recyclerView,footerView);
    }

    public void setEmptyVisible(boolean show) {
        if(show){
            emptyView.hideEmpty();
        }else{
            emptyView.showEmpty();
        }
    }

    public void stopRefresh() {
        // Ends the refresh indicator; call it once the work started by onRefresh is done.
        swipeRefreshLayout.setRefreshing(false);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public static interface RefreshListener{
        void onRefresh();
        void onLoadMore();
    }

    public void setFooterStatus(int status) {
        footerView.setStatus(status);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }
}
