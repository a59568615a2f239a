package app.companydetail;

import com.privevia.assemble.widget.RefreshRecyclerView;
import com.jallavio.cloud_keyuan.ui.company_detail.CopyrightPledgeListActivity;

public class CopyrightPledgeListRefreshListener implements RefreshRecyclerView.RefreshListener {
    public final CopyrightPledgeListActivity activity;

    public CopyrightPledgeListRefreshListener(CopyrightPledgeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Advance the page before loading, so loadData(true) requests the next page.
        activity.pageNum++;
        activity.loadData(true);
    }

    @Override
    public void onRefresh() {
        // Reset to the first page before reloading with loadData(false).
        activity.pageNum = 0;
        activity.loadData(false);
    }
}
