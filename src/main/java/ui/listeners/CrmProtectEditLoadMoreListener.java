/*
 * Links refresh and load-more of a RefreshNewRecyclerView to CrmProtectEditActivity's paging,
 * which both go through loadCustomers.
 */
package ui.listeners;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.ui.CrmProtectEditActivity;

public class CrmProtectEditLoadMoreListener implements RefreshNewRecyclerView.RefreshCallback {
    public final CrmProtectEditActivity activity;

    public CrmProtectEditLoadMoreListener(CrmProtectEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 0 with false, while load-more bumps pageIndex first and
        // passes true. Two load-mores after a refresh reach page 2.
        activity.pageIndex = 0;
        activity.loadCustomers(false);
    }

    @Override
    public void onLoadMore() {
        activity.pageIndex++;
        activity.loadCustomers(true);
    }
}
