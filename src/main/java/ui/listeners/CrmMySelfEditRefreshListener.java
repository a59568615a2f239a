/*
 * Pages the edit screen's customer list through the activity's shared pageIndex field.
 */
package ui.listeners;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.ui.CrmMySelfEditActivity;

public class CrmMySelfEditRefreshListener implements RefreshNewRecyclerView.RefreshCallback {

    public final CrmMySelfEditActivity activity;

    public CrmMySelfEditRefreshListener(CrmMySelfEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Increments the page before loading, so the first load-more after a refresh asks for page
        // 1, and passes true unlike refresh.
        activity.pageIndex++;
        activity.loadCustomers(true);
    }

    @Override
    public void onRefresh() {
        // Resets to page 0 so a pull-to-refresh starts from the beginning.
        activity.pageIndex = 0;
        activity.loadCustomers(false);
    }
}
