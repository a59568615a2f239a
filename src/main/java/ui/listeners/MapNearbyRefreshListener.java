/*
 * Pages the nearby-place results through the activity's shared page counter and its static search
 * routine.
 */
package ui.listeners;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.ui.MapNearbySelectActivity;

public class MapNearbyRefreshListener implements RefreshNewRecyclerView.RefreshCallback {

    public final MapNearbySelectActivity activity;

    public MapNearbyRefreshListener(MapNearbySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Load-more moves to the next page before searching, while refresh resets to page 0 so
        // results start again from the first page.
        activity.page++;
        MapNearbySelectActivity.searchPois(activity);
    }

    @Override
    public void onRefresh() {
        activity.page = 0;
        MapNearbySelectActivity.searchPois(activity);
    }
}
