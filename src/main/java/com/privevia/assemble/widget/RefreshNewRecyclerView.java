/*
 * Pull-to-refresh list with a load-more footer. The layout holds a SwipeRefreshLayout, a
 * RecyclerView and an EmptyView. RefreshListAdapter appends one footer row after its items.
 * Tapping the footer's have-more row switches it to loading, rebinds, and calls notifyRefresh on
 * the owning list through LoadMoreListener, which forwards to RefreshCallback.onLoadMore. Callers
 * set the callback and the adapter, drive the footer with setFooterStatus and end the spinner with
 * stopRefresh.
 */
package com.privevia.assemble.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.jallavio.cloud_keyuan.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import common.Logger;
import refresh.SwipeRefreshHandler;

public class RefreshNewRecyclerView extends LinearLayout {

  public interface RefreshCallback {
    public void onRefresh();

    public void onLoadMore();
  }

  public RecyclerView recyclerView;
  public EmptyView emptyView;
  public int lastVisibleItem;
  public SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Null until setOnRefreshListener is called; notifyRefresh then skips the call.
   */
  public RefreshCallback refreshCallback;

  public int selectedIndex = -1;


  public RefreshNewRecyclerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    inflate(getContext(), R.layout.bm_layout_refresh_new_recyclerview, this);

    recyclerView = findViewById(R.id.recyclerView);
    recyclerView.addOnScrollListener(new NewRecyclerScrollListener(this));

    swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshHandler(this));

    emptyView = findViewById(R.id.emptyView);
    // setView hides the recycler view at once, so the list stays hidden until emptyView.hideEmpty
    // runs.
    emptyView.setView(recyclerView);



  }

  public void setEmptyVisible(boolean emptyVisible) {
    if (emptyVisible) {
      emptyView.hideEmpty();
    } else {
      emptyView.showEmpty();
    }
  }

  /**
   * Reached from a tap on the footer's have-more row; it forwards to onLoadMore.
   */
  public void notifyRefresh() {
    if (refreshCallback != null) {
      refreshCallback.onLoadMore();
    }
  }

  public RefreshListAdapter adapter;

  public <T> void setListAdapter(RefreshListAdapter<T> listAdapter,
                                   LinearLayoutManager layoutManager) {
    this.adapter = listAdapter;
    // This listener ties the adapter to this view, which is how footer taps reach notifyRefresh.
    listAdapter.loadMoreListener = new LoadMoreListener();
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(layoutManager);
  }

  // 持有所属的列表视图，底部"加载更多"被点击时由适配器回调它
  class LoadMoreListener implements RefreshListAdapter.OnLoadMoreListener {
    final RefreshNewRecyclerView owner = RefreshNewRecyclerView.this;
  }

  public abstract static class RefreshListAdapter<T> extends RecyclerView.Adapter {
    public Context context;

    public List<T> items = new ArrayList<T>();

    public OnLoadMoreListener loadMoreListener;

    /**
     * Same codes as RefreshFooterView: 1 loading, 2 have more (the start state), 3 no more, 4
     * hides the footer.
     */
    public int footerStatus = 2;

    public RefreshListAdapter(Context context) {
      this.context = context;
      inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public LayoutInflater inflater;

    public interface OnLoadMoreListener {

    }

    public abstract int getItemLayoutId();

    @Override
    public int getItemCount() {
      // One extra slot is the footer; with no items the count is 1 and only the footer shows.
      return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
      // The test holds only when position == items.size(), the last slot; e.g. with 4 items the
      // footer sits at position 4 with type 1.
      if (position + 1 == items.size() + 1) {
        return 1;
      }
      // Item rows use the default type 0.
      return super.getItemViewType(position);
    }

    public int createCount = 0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Counts created holders for the log line only; recycled holders do not raise it.
      createCount++;
      Logger.info("RefreshListAdapter onCreateViewHolder 创建了 " + createCount + " 次");
      if (viewType == 1) {
        View view = inflater.inflate(R.layout.bm_layout_refresh_footer, parent, false);
        // The second argument marks the holder as a footer, which onBindViewHolder reads back
        // through holder.type.
        return new SuperViewHolder(view, 1);
      }
      View view = inflater.inflate(getItemLayoutId(), parent, false);
      return new SuperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
      // Binds fully only when there are no payloads; a partial update that carries payloads leaves
      // the holder as it is.
      if (payloads.isEmpty()) {
        onBindViewHolder((SuperViewHolder) holder, position);
      }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
      onBindViewHolder((SuperViewHolder) holder, i);
    }

    public void onBindViewHolder(SuperViewHolder holder, int i) {
      if (holder.type == 1) {
        View loadingView = holder.getView(R.id.layout_loading);

        View haveMoreView = holder.getView(R.id.layout_have_more);

        // A fresh listener is set on every bind, replacing the previous one.
        haveMoreView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The cast relies on loadMoreListener being the LoadMoreListener set by
            // setListAdapter.
            if (loadMoreListener != null) {
              footerStatus = 1;
              // The footer is redrawn as loading before the owner's callback runs, so a callback
              // that sets another status wins.
              notifyDataSetChanged();

              ((LoadMoreListener) loadMoreListener).owner.notifyRefresh();
            }
          }
        });

        View noMoreView = holder.getView(R.id.layout_no_more);

        // Net result: 1 shows only loading, 2 only have more, 3 only no more, and 4 none; any
        // other code leaves the rows as the layout inflated them.
        switch (footerStatus) {
          case 1:// 加载中
            noMoreView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            haveMoreView.setVisibility(View.GONE);
            noMoreView.setVisibility(View.GONE);
            break;
          case 2:// 有更多
            noMoreView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            haveMoreView.setVisibility(View.VISIBLE);
            noMoreView.setVisibility(View.GONE);
            break;
          case 3:// 没有更多了
            noMoreView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            haveMoreView.setVisibility(View.GONE);
            noMoreView.setVisibility(View.VISIBLE);
            break;

          // Hides every footer row.
          case 4:
            loadingView.setVisibility(View.GONE);
            haveMoreView.setVisibility(View.GONE);
            noMoreView.setVisibility(View.GONE);
            break;
          default:
            break;
        }

        // The footer never reaches bindItem, so subclasses only see item positions 0 to
        // items.size() - 1.
        return;
      }

      bindItem(holder, i);
    }

    /**
     * 绑定item布局
     *
     * @param holder
     * @param i
     */
    public abstract void bindItem(SuperViewHolder holder, int i);

    public void addItems(Collection<T> addItems) {
      // The insert starts at the old size, the footer's former slot; e.g. 5 items plus 3 inserts
      // at 5, count 3, and the footer moves from 5 to 8.
      int oldSize = items.size();
      // addAll returns false for an empty collection, so nothing is announced.
      if (items.addAll(addItems)) {
        notifyItemRangeInserted(oldSize, addItems.size());
      }
    }

    public int getDataCount() {
      return items.size();
    }

    public void removeItem(int index) {
      // The index must lie within items. Example: 5 items, remove index 2, leaves 4 items, then
      // positions 2 and 3 (4 - 2 = 2 rows) are rebound so they show their new positions.
      items.remove(index);

      notifyItemRemoved(index);
      // If the last item was removed, no rows follow it and the range update is skipped.
      if (index != items.size()) {
        notifyItemRangeChanged(index, items.size() - index);
      }
    }

    public void setItems(Collection<T> myList) {
      // Null leaves the list unchanged; an empty collection clears it, leaving only the footer.
      if (myList == null) {
        return;
      }
      items.clear();
      items.addAll(myList);
      notifyDataSetChanged();
    }
  }


  public void stopRefresh() {
    swipeRefreshLayout.setRefreshing(false);
  }

  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  public void setFooterStatus(int status) {
    // Before setListAdapter there is no adapter, so the status is dropped.
    if (adapter != null) {
      adapter.footerStatus = status;
      // A full rebind is what redraws the footer with the new status.
      adapter.notifyDataSetChanged();
    }
  }

  public void setOnRefreshListener(RefreshCallback callback) {
    this.refreshCallback = callback;
  }

  public int[] visibleItems;

}
