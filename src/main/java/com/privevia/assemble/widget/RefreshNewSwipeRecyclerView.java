/*
 * Builds a pull-to-refresh list with a swipe-to-reveal row menu and a trailing load-more footer.
 * The constructor inflates the layout, hooks SwipeRecyclerScrollListener and
 * SwipeListRefreshListener to the list and the refresh layout, and binds a WeSwipeHelper to the
 * list. RefreshListAdapter appends one footer row after its items and draws it from footerStatus,
 * which setFooterStatus changes before rebinding. Load-more requests, from the footer's have-more
 * click or from SwipeRecyclerScrollListener, reach ContactManagerActivity.loadMore by casting the
 * stored LoadMoreListener to ContactManagerRefreshListener.
 */
package com.privevia.assemble.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.we.swipe.helper.WeSwipeHelper;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.ui.ContactManagerActivity;

import ui.listeners.ContactManagerRefreshListener;
import refresh.SwipeListRefreshListener;
import swipe.SwipeHelperScrollListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * 刷新列表 recyclerview
 */
public class RefreshNewSwipeRecyclerView extends LinearLayout{

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public EmptyView emptyView;
    public LoadMoreListener loadMoreListener;
    /**
     * While null, setFooterStatus does nothing and the scroll listener's footer checks never block
     * a load request.
     */
    public RefreshListAdapter listAdapter;
    /**
     * Written by SwipeRecyclerScrollListener.onScrolled and read by it when scrolling stops.
     */
    public int lastVisiblePosition;
    /**
     * Per-span buffer for StaggeredGridLayoutManager, created by the scroll listener on first use.
     */
    public int[] lastVisiblePositions;
    /**
     * -1 matches none of RecyclerView's scroll states, which start at SCROLL_STATE_IDLE 0, until
     * the first state change arrives.
     */
    public int scrollState = -1;

    public RefreshNewSwipeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated into this LinearLayout itself, so the findViewById calls below
        // search it.
        inflate(getContext(), R.layout.bm_layout_refresh_new_recyclerview,this);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        recyclerView.addOnScrollListener(new SwipeRecyclerScrollListener(this));
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeListRefreshListener(this));
        emptyView = (EmptyView)findViewById(R.id.emptyView);
        emptyView.setView(recyclerView);

        // 将侧滑助手绑定到列表
        RecyclerView target = recyclerView;
        // Throws NullPointerException with this message if the layout has no recyclerView id.
        Objects.requireNonNull(target, "WeSwipe : RecyclerView cannot be null !");
        cn.we.swipe.helper.a_2 callback = new cn.we.swipe.helper.a_2();
        WeSwipeHelper helper = new WeSwipeHelper(callback);
        RecyclerView attached = helper.r;
        // Binding runs only when the helper is not already on this list; a list it was on before
        // first loses this helper's decoration and listeners.
        if (attached != target) {
            if (attached != null) {
                attached.removeItemDecoration(helper);
                helper.r.removeOnItemTouchListener(helper.B);
                helper.r.removeOnChildAttachStateChangeListener(helper);
                int size = helper.p.size();
                while (--size >= 0) {
                    WeSwipeHelper.f_2 recoverAnimation = helper.p.get(0);
                    helper.m.a(helper.r, recoverAnimation.e);
                }
                helper.p.clear();
                VelocityTracker tracker = helper.t;
                if (tracker != null) {
                    tracker.recycle();
                    helper.t = null;
                }
            }
            helper.r = target;
            // Swipe thresholds come from RecyclerView's own item-touch-helper dimensions and the
            // platform touch slop, so they scale with screen density.
            Resources resources = target.getResources();
            helper.f = resources.getDimension(androidx.recyclerview.R.dimen.item_touch_helper_swipe_escape_velocity);
            helper.g = resources.getDimension(androidx.recyclerview.R.dimen.item_touch_helper_swipe_escape_max_velocity);
            helper.q = ViewConfiguration.get(helper.r.getContext()).getScaledTouchSlop();
            // The helper is added in four roles; unlike the other three, the scroll listener is
            // not removed by the detach branch above.
            helper.r.addItemDecoration(helper);
            helper.r.addOnItemTouchListener(helper.B);
            helper.r.addOnChildAttachStateChangeListener(helper);
            helper.r.addOnScrollListener(new SwipeHelperScrollListener(helper));
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Rebinds every row via notifyDataSetChanged so the footer redraws with the new status; see
     * footerStatus for the values.
     */
    public void setFooterStatus(int status) {
        if(listAdapter != null){
            listAdapter.footerStatus = status;
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Load-more paths later cast this to ContactManagerRefreshListener, so any other
     * LoadMoreListener type throws ClassCastException there.
     */
    public void setOnRefreshListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public static abstract class RefreshListAdapter<T> extends RecyclerView.Adapter {
        public List<T> items = new ArrayList<>();
        public LayoutInflater layoutInflater;
        /**
         * 1 正在加载更多  加载完成后使用 setFooterStatus 进行设置
         * 2 查看更多
         * 3 没有更多数据了（测试处不用加载更多了）
         * 4 隐藏
         */
        public int footerStatus = 2;
        /**
         * The have-more click casts this to SwipeAdapterCallbackBridge; while it is null, that
         * click does nothing.
         */
        public AdapterCallback callback;

        public RefreshListAdapter(Context context) {
            this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public interface AdapterCallback{

        }
        public abstract int getItemLayoutId();

        @Override
        public int getItemCount() {
            // One extra row for the footer: 3 items give a count of 4, and an empty list still
            // shows the footer alone.
            return items.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // True only at position items.size(): with 3 items, position 3 gets type 1 and
            // positions 0 to 2 get the adapter default 0.
            if(position+1 == items.size()+1){
                return 1;
            }else {
                return super.getItemViewType(position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Footer holders carry viewType 1 and item holders keep 0, which is how
            // onBindViewHolder tells them apart.
            if(viewType == 1){
                View footeView = layoutInflater.inflate(R.layout.bm_layout_refresh_footer,parent,false);
                return new SwipeSuperViewHolder(footeView,1);
            }else {
                View itemView = layoutInflater.inflate(getItemLayoutId(),parent,false);
                return new SwipeSuperViewHolder(itemView);
            }

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
            SwipeSuperViewHolder swipeSuperViewHolder = (SwipeSuperViewHolder) holder;
            // Updates with payloads bind nothing, so partial notifications leave rows unchanged.
            if(payloads.isEmpty()){
                onBindViewHolder(swipeSuperViewHolder,position);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only returns SwipeSuperViewHolder.
            onBindViewHolder((SwipeSuperViewHolder) holder,position);
        }

        public void onBindViewHolder(@NonNull SwipeSuperViewHolder holder, int position) {
            if(holder.viewType == 1){
                View layout_loading = holder.getView(R.id.layout_loading);
                View layout_have_more = holder.getView(R.id.layout_have_more);
                // A new click listener is attached on every footer bind.
                layout_have_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(callback != null){
                            // The footer is switched to loading and rebound before the request is
                            // made.
                            footerStatus = 1;
                            notifyDataSetChanged();
                            // Both casts throw ClassCastException if the callback or the listener
                            // is of another type.
                            LoadMoreListener loadMoreListener = ((SwipeAdapterCallbackBridge) callback).owner.loadMoreListener;
                            if(loadMoreListener != null){
                                ContactManagerActivity activity = ((ContactManagerRefreshListener) loadMoreListener).activity;
                                activity.loadMore();
                            }
                        }
                    }
                });
                View layout_no_more = holder.getView(R.id.layout_no_more);
                // Status 4 hides every footer part. Values outside 1-4 change nothing.
                switch (footerStatus){
                    case 1:
                        layout_no_more.setVisibility(View.VISIBLE);
                        layout_loading.setVisibility(View.VISIBLE);
                        layout_have_more.setVisibility(View.GONE);
                        layout_no_more.setVisibility(View.GONE);
                        break;
                    case 2:
                        layout_no_more.setVisibility(View.VISIBLE);
                        layout_loading.setVisibility(View.GONE);
                        layout_have_more.setVisibility(View.VISIBLE);
                        layout_no_more.setVisibility(View.GONE);
                        break;
                    case 3:
                        layout_no_more.setVisibility(View.VISIBLE);
                        layout_loading.setVisibility(View.GONE);
                        layout_have_more.setVisibility(View.GONE);
                        layout_no_more.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        layout_loading.setVisibility(View.GONE);
                        layout_have_more.setVisibility(View.GONE);
                        layout_no_more.setVisibility(View.GONE);
                        break;
                }
            }else{
                bindItem(holder,position);
            }
        }

        public abstract void bindItem(SwipeSuperViewHolder holder,final int pos);

        /**
         * A null collection keeps the current items; otherwise the list is replaced, not appended
         * to, and all rows rebind.
         */
        public void setItems(Collection<T> items) {
            if(items == null){
                return;
            }
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Has no methods; callers reach the real listener by casting to ContactManagerRefreshListener.
     */
    public static interface LoadMoreListener{

    }

    public static class SwipeSuperViewHolder extends RecyclerView.ViewHolder implements WeSwipeHelper.g_2 {
        public SparseArray<View> views = new SparseArray<>();
        /**
         * 1 marks the footer; item holders leave it at 0.
         */
        public int viewType;

        public SwipeSuperViewHolder(View itemView) {
            super(itemView);
        }

        public SwipeSuperViewHolder(View itemView,int viewType) {
            super(itemView);
            this.viewType = viewType;
        }



        @Override
        public float a() {
            // A row without slide_menu makes getWidth throw; that is caught and 0 is returned.
            try {
                View view = itemView.findViewById(R.id.slide_menu);
                return view.getWidth();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }

        @Override
        public View b() {
            try {
                return itemView.findViewById(R.id.item_view);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public View c() {
            try {
                return itemView.findViewById(R.id.item_view);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public <T extends View> T getView(int viewId) {
            // A missing view is cached as null, so the next call runs findViewById again.
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            // Unchecked cast: asking for the wrong view type throws ClassCastException at the
            // caller.
            return (T) view;
        }
    }

}
