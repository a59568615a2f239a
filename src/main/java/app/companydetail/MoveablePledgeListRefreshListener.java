/*
 * Pages the moveable pledge list through the activity's shared pageIndex; refresh resets it to 0
 * and calls loadData with false.
 */
package app.companydetail;

import com.privevia.assemble.widget.RefreshRecyclerView;
import com.jallavio.cloud_keyuan.ui.company_detail.MoveablePledgeListActivity;

public class MoveablePledgeListRefreshListener implements RefreshRecyclerView.RefreshListener {

    public final MoveablePledgeListActivity activity;

    public MoveablePledgeListRefreshListener(MoveablePledgeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageIndex = 0;
        activity.loadData(false);
    }

    @Override
    public void onLoadMore() {
        // Raised before loadData(true), so the first load-more after a refresh fetches page 1.
        activity.pageIndex++;
        activity.loadData(true);
    }

}
