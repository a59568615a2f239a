package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privevia.assemble.widget.RefreshNewRecyclerView;

/**
 * Pull-to-refresh listener of a RefreshNewRecyclerView: a swipe on its SwipeRefreshLayout is
 * handed to the callback the caller set with setOnRefreshListener.
 */
public class SwipeRefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    /** The list whose callback receives the refresh. */
    public final RefreshNewRecyclerView owner;

    /**
     * Keeps the list this handler serves.
     */
    public SwipeRefreshHandler(RefreshNewRecyclerView owner) {
        this.owner = owner;
    }

    /**
     * Calls onRefresh of the owner's callback; does nothing while none is set.
     */
    @Override
    public void onRefresh() {
        RefreshNewRecyclerView.RefreshCallback callback = owner.refreshCallback;
        if (callback != null) {
            callback.onRefresh();
        }
    }
}
