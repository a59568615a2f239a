/*
 * Pages the app list by writing the activity's shared pageIndex before each load; refresh passes
 * false and load-more passes true.
 */
package app.companydetail;

import com.privevia.assemble.widget.RefreshRecyclerView;
import com.jallavio.cloud_keyuan.ui.company_detail.AppListActivity;

public class AppListRefreshListener implements RefreshRecyclerView.RefreshListener {

    public final AppListActivity activity;

    public AppListRefreshListener(AppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageIndex = 0;
        activity.loadAppList(false);
    }

    @Override
    public void onLoadMore() {
        // Raised before loading, so the first load-more after a refresh asks for page 1.
        activity.pageIndex++;
        activity.loadAppList(true);
    }

}
