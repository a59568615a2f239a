/*
 * Refresh callback for the task list. Load-more and pull-to-refresh both just call loadTasks, and
 * no page counter is changed here.
 */
package app.listener2;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.ui.fragment.TuokeTaskFragment;

public class TuokeTaskLoadListener implements RefreshNewRecyclerView.RefreshCallback {
    public final TuokeTaskFragment taskFragment;

    public TuokeTaskLoadListener(TuokeTaskFragment taskFragment) {
        this.taskFragment = taskFragment;
    }

    @Override
    public void onLoadMore() {
        taskFragment.loadTasks();
    }

    @Override
    public void onRefresh() {
        taskFragment.loadTasks();
    }
}
