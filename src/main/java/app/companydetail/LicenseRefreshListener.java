/*
 * Pages the license list. Load-more advances the activity's page counter and loads with true;
 * refresh resets the counter to zero and loads with false.
 */
package app.companydetail;

import com.privevia.assemble.widget.RefreshRecyclerView;
import com.jallavio.cloud_keyuan.ui.company_detail.LicenseListActivity;

public class LicenseRefreshListener
implements  RefreshRecyclerView.RefreshListener{

    public final LicenseListActivity activity;
    public LicenseRefreshListener(LicenseListActivity activity) {
        this.activity = activity;
    }
 
	@Override
	public void onLoadMore() {
	    final LicenseListActivity act = this.activity;
		// The counter is changed before loadList runs. From page 0, two load-more calls give pages
		// 1 and then 2.
		++act.pageIndex;
		act.loadList(true);
	}
 
	@Override
	public void onRefresh() {
		final LicenseListActivity act = this.activity;
		act.pageIndex =0;
		act.loadList(false);
	}
}
