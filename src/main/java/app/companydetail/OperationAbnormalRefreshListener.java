/*
 * Pages the operation abnormal list through the activity's pageNum field, not pageIndex; refresh
 * sets it to 0 and loads with false.
 */
package app.companydetail;

import com.privevia.assemble.widget.RefreshRecyclerView;
import com.jallavio.cloud_keyuan.ui.company_detail.OperationAbnormalListActivity;

public class OperationAbnormalRefreshListener implements RefreshRecyclerView.RefreshListener {

    public final OperationAbnormalListActivity activity;

    public OperationAbnormalRefreshListener(OperationAbnormalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageNum = 0;
        activity.loadData(false);
    }

    @Override
    public void onLoadMore() {
        // pageNum is incremented before loadData(true), so the first load-more after a refresh
        // asks for page 1.
        activity.pageNum++;
        activity.loadData(true);

    }

}
