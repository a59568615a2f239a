/*
 * Pager callbacks for the administrative penalty list. Load-more raises pageNum by one before
 * loadData(true). Refresh resets it to 0 before loadData(false), so the page is set before each
 * request.
 */
package app.companydetail;

import com.privevia.assemble.widget.RefreshRecyclerView;
import com.jallavio.cloud_keyuan.ui.company_detail.PenaltyListActivity;

public class PenaltyListRefreshListener implements RefreshRecyclerView.RefreshListener {
    public final PenaltyListActivity activity;

    public PenaltyListRefreshListener(PenaltyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.pageNum++;
        activity.loadData(true);
    }

    @Override
    public void onRefresh() {
        activity.pageNum = 0;
        activity.loadData(false);
    }
}
