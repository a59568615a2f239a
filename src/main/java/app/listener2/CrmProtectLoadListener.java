/*
 * Paging callback for the protected CRM list. Load-more advances the page field before calling
 * loadData(true). Refresh sets page back to 0 and calls loadData(false).
 */
package app.listener2;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.ui.fragment.CrmProtectFragment;

public class CrmProtectLoadListener implements RefreshNewRecyclerView.RefreshCallback {
    public final CrmProtectFragment protectFragment;

    public CrmProtectLoadListener(CrmProtectFragment protectFragment) {
        this.protectFragment = protectFragment;
    }

    @Override
    public void onLoadMore() {
        protectFragment.page++;
        protectFragment.loadData(true);
    }

    @Override
    public void onRefresh() {
        protectFragment.page = 0;
        protectFragment.loadData(false);
    }
}
