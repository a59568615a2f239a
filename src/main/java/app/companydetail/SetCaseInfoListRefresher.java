package app.companydetail;

import com.privevia.assemble.widget.RefreshRecyclerView;
import com.jallavio.cloud_keyuan.ui.company_detail.SetCaseInfoListActivity;

/**
 * Drives paging of SetCaseInfoListActivity: load-more advances pageNo and appends, refresh restarts
 * from page zero.
 */
public class SetCaseInfoListRefresher implements RefreshRecyclerView.RefreshListener {
    public final SetCaseInfoListActivity activity;

    public SetCaseInfoListRefresher(SetCaseInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Increment pageNo before loadData(true) so the next page is requested.
        activity.pageNo++;
        activity.loadData(true);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at pageNo 0 with loadData(false).
        activity.pageNo = 0;
        activity.loadData(false);
    }
}
