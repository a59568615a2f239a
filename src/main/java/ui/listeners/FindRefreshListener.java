/*
 * Pages FindActivity's results. A refresh sets page to 0 and calls search with false. Load more,
 * for VIP users only, increments page and calls search with true. For other users, load more stops
 * the refresh, shows a VipDialog and sets the footer status to 2 after 1000 ms, leaving page
 * unchanged.
 */
package ui.listeners;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.ui.FindActivity;

import app.crm.UserSession;
import app.dialog.VipDialog;
import app.util.AppExecutors;

public class FindRefreshListener implements RefreshNewRecyclerView.RefreshCallback {
    public final FindActivity activity;

    public FindRefreshListener(FindActivity findActivity) {
        this.activity = findActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.page = 0;
        FindActivity.search(this.activity, false);
    }

    @Override
    public void onLoadMore() {
        if (!UserSession.isVip()) {
            this.activity.refreshRecyclerView.stopRefresh();
            AppExecutors.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FindRefreshListener.this.activity.refreshRecyclerView.setFooterStatus(2);
                }
            }, 1000L);
            new VipDialog(this.activity.activity).show();
            return;
        }
        FindActivity findActivity = this.activity;
        findActivity.page++;
        FindActivity.search(findActivity, true);
    }
}
