/*
 * Connects pull-to-refresh and load-more on a RefreshNewRecyclerView to the paging of
 * CrmDealedEditActivity.
 */
package ui.listeners;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.ui.CrmDealedEditActivity;

public class CrmDealedEditRefreshListener implements RefreshNewRecyclerView.RefreshCallback {
    public final CrmDealedEditActivity activity;

    public CrmDealedEditRefreshListener(CrmDealedEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The page index changes before loadDealedCustomers runs, with false for refresh and true
        // for load-more. A refresh followed by two load-mores loads pages 0, 1 and 2.
        activity.pageIndex = 0;
        activity.loadDealedCustomers(false);
    }

    @Override
    public void onLoadMore() {
        activity.pageIndex++;
        activity.loadDealedCustomers(true);
    }
}
