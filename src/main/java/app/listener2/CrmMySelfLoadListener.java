/*
 * Paging callback for the self-owned CRM list. Load-more increments the fragment's page counter
 * and calls loadData(true). Pull-to-refresh resets page to zero and calls loadData(false).
 */
package app.listener2;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.ui.fragment.CrmMySelfFragment;

public class CrmMySelfLoadListener implements RefreshNewRecyclerView.RefreshCallback {
    public final CrmMySelfFragment mySelfFragment;

    public CrmMySelfLoadListener(CrmMySelfFragment mySelfFragment) {
        this.mySelfFragment = mySelfFragment;
    }

    @Override
    public void onLoadMore() {
        mySelfFragment.page++;
        mySelfFragment.loadData(true);
    }

    @Override
    public void onRefresh() {
        mySelfFragment.page = 0;
        mySelfFragment.loadData(false);
    }
}
