/*
 * Drives paging of MobileSearchResultActivity. Refresh reloads page 0 for everyone, while
 * load-more fetches the next page only when the session has VIP info.
 */
package ui.listeners;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.ui.MobileSearchResultActivity;

import app.crm.UserSession;
import app.dialog.VipDialog;

public class MobileSearchRefreshListener implements RefreshNewRecyclerView.RefreshCallback {
    public final MobileSearchResultActivity activity;

    public MobileSearchRefreshListener(MobileSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 0;
        activity.loadResults(false);
    }

    @Override
    public void onLoadMore() {
        if (UserSession.hasVipInfo()) {
            activity.page++;
            activity.loadResults(true);
        } else {
            // For non-VIP users, page is not advanced and stopRefresh ends the loading state
            // before a VipDialog is shown. A later load-more asks again for the page after the
            // last one loaded.
            activity.refreshRecyclerView.stopRefresh();
            new VipDialog(activity.activity).show();
        }
    }
}
