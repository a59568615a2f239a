/*
 * Drives paging for the map search list. Refresh and load-more each adjust pageIndex, then call
 * search with true for load-more and false for refresh.
 */
package ui.listeners;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.ui.MapSearchActivity;

public class RefreshListener implements RefreshNewRecyclerView.RefreshCallback {
    public final MapSearchActivity activity;

    public RefreshListener(MapSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Load-more advances pageIndex by one before searching.
        activity.pageIndex++;
        activity.search(true);
    }

    @Override
    public void onRefresh() {
        // Refresh resets pageIndex to 0 first.
        activity.pageIndex = 0;
        activity.search(false);
    }
}
