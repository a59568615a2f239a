package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privevia.assemble.widget.RefreshNewSwipeRecyclerView;

import ui.listeners.ContactManagerRefreshListener;

/**
 * Pull-to-refresh listener of a RefreshNewSwipeRecyclerView: reloads the contact list of the
 * screen reached through the owner's load-more listener, as the footer and scroll paths do.
 */
public class SwipeListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    /** The list whose listener is reached. */
    public final RefreshNewSwipeRecyclerView owner;

    /**
     * Keeps the list this listener serves.
     */
    public SwipeListRefreshListener(RefreshNewSwipeRecyclerView owner) {
        this.owner = owner;
    }

    /**
     * Loads the contacts again; with no listener set it only ends the spinner.
     */
    @Override
    public void onRefresh() {
        if (owner.loadMoreListener != null) {
            ((ContactManagerRefreshListener) owner.loadMoreListener).activity.requestPermissionsAndLoad();
        } else {
            owner.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
