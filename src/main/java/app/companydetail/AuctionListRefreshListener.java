/*
 * Pages the auction list through the activity's shared pageIndex; refresh resets it to 0 and loads
 * with false, load-more advances it.
 */
package app.companydetail;

import com.privevia.assemble.widget.RefreshRecyclerView;
import com.jallavio.cloud_keyuan.ui.company_detail.AuctionListActivity;

public class AuctionListRefreshListener implements RefreshRecyclerView.RefreshListener {

	public final AuctionListActivity activity;

	public AuctionListRefreshListener(AuctionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageIndex = 0;
		activity.loadAuctionList(false);
	}

	@Override
	public void onLoadMore() {
		// Incremented before the call, so after a refresh the first load-more requests page 1.
		activity.pageIndex++;
		activity.loadAuctionList(true);

	}

}
