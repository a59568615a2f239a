/*
 * Maps refresh and load-more gestures of a RefreshNewRecyclerView onto CrmPublicEditActivity's
 * page counter and its loadCustomers call.
 */
package ui.listeners;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.ui.CrmPublicEditActivity;

public class CrmPublicEditRefreshListener implements RefreshNewRecyclerView.RefreshCallback {

    public final CrmPublicEditActivity activity;

    public CrmPublicEditRefreshListener(CrmPublicEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Refresh sets page to 0 and passes false, while load-more increments page before passing
        // true. Refresh plus three load-mores ends on page 3.
        activity.page = 0;
        activity.loadCustomers(false);
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.loadCustomers(true);
    }
}
