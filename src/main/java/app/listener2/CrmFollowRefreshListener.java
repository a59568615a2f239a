/*
 * Handles paging for the follow-record list in CrmDetailFollowRecordFragment by changing the
 * fragment's page counter and reloading records.
 */
package app.listener2;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.ui.fragment.CrmDetailFollowRecordFragment;

public class CrmFollowRefreshListener implements RefreshNewRecyclerView.RefreshCallback {

    public final CrmDetailFollowRecordFragment fragment;

    public CrmFollowRefreshListener(CrmDetailFollowRecordFragment crmDetailFollowRecordFragment) {
        this.fragment=crmDetailFollowRecordFragment;
    }

    @Override
    public void onLoadMore() {
        CrmDetailFollowRecordFragment fragment=this.fragment;
        // The counter goes up before loadFollowRecords runs, so the call sees the next page;
        // nothing here sets an upper bound.
        fragment.page++;
        fragment.loadFollowRecords(true);
    }

    @Override
    public void onRefresh() {
        CrmDetailFollowRecordFragment fragment=this.fragment;
        // Refresh starts over at page 0 and passes false instead of true.
        fragment.page = 0;
        fragment.loadFollowRecords(false);
    }
}
