/*
 * Paging callback for the public CRM list. Scrolling to the end bumps page by one and calls
 * loadData(true). Pull-to-refresh restarts at page 0 and calls loadData(false).
 */
package app.listener2;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.ui.fragment.CrmPublicFragment;

public class CrmPublicLoadListener implements RefreshNewRecyclerView.RefreshCallback {
    public final CrmPublicFragment publicFragment;

    public CrmPublicLoadListener(CrmPublicFragment publicFragment) {
        this.publicFragment = publicFragment;
    }

    @Override
    public void onLoadMore() {
        publicFragment.page++;
        publicFragment.loadData(true);
    }

    @Override
    public void onRefresh() {
        publicFragment.page = 0;
        publicFragment.loadData(false);
    }
}
