/*
 * Paging callback for the supply-demand list. Load-more increments the fragment's page and calls
 * the static loadGongxu with true. Refresh resets page to 0 and calls it with false.
 */
package app.listener2;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.ui.fragment.GongxuFragment;

public class GongxuLoadListener implements RefreshNewRecyclerView.RefreshCallback {
    public final GongxuFragment gongxuFragment;

    public GongxuLoadListener(GongxuFragment gongxuFragment) {
        this.gongxuFragment = gongxuFragment;
    }

    @Override
    public void onLoadMore() {
        gongxuFragment.page++;
        GongxuFragment.loadGongxu(gongxuFragment,true);
    }

    @Override
    public void onRefresh() {
        gongxuFragment.page = 0;
        GongxuFragment.loadGongxu(gongxuFragment,false);
    }
}
