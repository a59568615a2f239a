/*
 * Pager callbacks for the court notice list. Load-more raises pageNum by one, so 2 becomes 3,
 * before loadData(true). Refresh resets it to 0 before loadData(false), so the page is set before
 * each request.
 */
package app.companydetail;

import com.privevia.assemble.widget.RefreshRecyclerView;
import com.jallavio.cloud_keyuan.ui.company_detail.CourtNoticeListActivity;

public class CourtNoticeListRefreshListener implements RefreshRecyclerView.RefreshListener {
    public final CourtNoticeListActivity activity;

    public CourtNoticeListRefreshListener(CourtNoticeListActivity activity) {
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
