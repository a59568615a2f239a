/*
 * Handles paging for MapNearbyFragment's results. Load-more advances pageIndex and calls
 * search(true). Refresh resets pageIndex to 0 and calls search(false).
 */
package app.listener2;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.ui.fragment.MapNearbyFragment;

public class MapNearbyRefreshListener implements RefreshNewRecyclerView.RefreshCallback {

    public final MapNearbyFragment fragment;

    public MapNearbyRefreshListener(MapNearbyFragment mapNearbyFragment) {
        this.fragment = mapNearbyFragment;
    }

    @Override
    public void onLoadMore() {
        fragment.pageIndex++;
        fragment.search(true);
    }

    @Override
    public void onRefresh() {
        fragment.pageIndex=0;
        fragment.search(false);
    }
}
