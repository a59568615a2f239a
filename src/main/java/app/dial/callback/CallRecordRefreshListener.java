/*
 * Refresh callback for the call-record list that loads nothing. Both pull-to-refresh and load-more
 * wait one second on a posted delay, then stop the refresh animation and set the footer to status
 * 3.
 */
package app.dial.callback;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.ui.task.CallRecordActivity;

import app.util.AppExecutors;

public class CallRecordRefreshListener implements RefreshNewRecyclerView.RefreshCallback {
    private final CallRecordActivity activity;

    public CallRecordRefreshListener(CallRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The 1000 ms delay keeps the indicator visible briefly before it stops; onRefresh below
        // runs exactly the same steps.
        AppExecutors.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.recyclerView.stopRefresh();
                activity.recyclerView.setFooterStatus(3);
            }
        }, 1000L);
    }

    @Override
    public void onRefresh() {
        AppExecutors.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.recyclerView.stopRefresh();
                activity.recyclerView.setFooterStatus(3);
            }
        }, 1000L);
    }
}
