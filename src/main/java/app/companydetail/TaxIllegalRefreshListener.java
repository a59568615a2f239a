/*
 * Pages the tax-illegal list. Load-more advances the activity's page counter and loads with true;
 * refresh resets the counter to zero and loads with false.
 */
package app.companydetail;

import com.privevia.assemble.widget.RefreshRecyclerView;
import com.jallavio.cloud_keyuan.ui.company_detail.TaxIllegalListActivity;

public class TaxIllegalRefreshListener
implements  RefreshRecyclerView.RefreshListener{

    public final TaxIllegalListActivity activity;
    public TaxIllegalRefreshListener(TaxIllegalListActivity activity) {
        this.activity = activity;
    }
 
	@Override
	public void onLoadMore() {
	    final TaxIllegalListActivity act = this.activity;
		// The counter is changed before loadList runs. Starting from page 0, two load-more calls
		// request pages 1 and then 2.
		++act.pageIndex;
		act.loadList(true);
	}
 
	@Override
	public void onRefresh() {
		final TaxIllegalListActivity act = this.activity;
		act.pageIndex =0;
		act.loadList(false);
	}
}
