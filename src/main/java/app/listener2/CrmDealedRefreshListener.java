/*
 * Handles paging for CrmDealedFragment's list. Load-more adds one to page and calls
 * loadData(true). Refresh sets page to 0 and calls loadData(false). Neither path has a guard or
 * limit.
 */
package app.listener2;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.ui.fragment.CrmDealedFragment;

public class CrmDealedRefreshListener implements RefreshNewRecyclerView.RefreshCallback {

    public final CrmDealedFragment fragment;

    public CrmDealedRefreshListener(CrmDealedFragment crmDealedFragment) {
        this.fragment=crmDealedFragment;
    }

    @Override
    public void onLoadMore() {
        this.fragment.page++;
        this.fragment.loadData(true);
    }

    @Override
    public void onRefresh() {
        this.fragment.page = 0;
        this.fragment.loadData(false);
    }
}
