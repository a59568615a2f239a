/*
 * Connects both the refresh and the load-more callbacks of the RefreshNewRecyclerView on
 * TuokeDialTaskActivity to the same loadTasks call, so either gesture reloads tasks the same way.
 */
package ui.listeners;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.ui.TuokeDialTaskActivity;

public class TuokeRefreshListener implements RefreshNewRecyclerView.RefreshCallback{

    public final TuokeDialTaskActivity activity;

    public TuokeRefreshListener(TuokeDialTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadTasks();
    }

    @Override
    public void onRefresh() {
        activity.loadTasks();
    }
}
