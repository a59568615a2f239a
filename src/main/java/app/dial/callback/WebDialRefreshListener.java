/*
 * Refresh callback for the web-dial list where pull-to-refresh and load-more both call
 * loadDialRecords, so loading more reloads the records the same way a refresh does.
 */
package app.dial.callback;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.ui.task.WebDialTaskActivity;

public class WebDialRefreshListener implements RefreshNewRecyclerView.RefreshCallback {
    private final WebDialTaskActivity activity;

    public WebDialRefreshListener(WebDialTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadDialRecords();
    }

    @Override
    public void onRefresh() {
        activity.loadDialRecords();
    }
}
