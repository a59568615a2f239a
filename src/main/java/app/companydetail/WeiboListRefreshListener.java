/*
 * Pages the Weibo list through the activity's pageIndex; refresh resets it to 0 and calls loadList
 * with false.
 */
package app.companydetail;

import com.privevia.assemble.widget.RefreshRecyclerView;
import com.jallavio.cloud_keyuan.ui.company_detail.WeiboListActivity;

public class WeiboListRefreshListener implements RefreshRecyclerView.RefreshListener {

	public final WeiboListActivity activity;

	public WeiboListRefreshListener(WeiboListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageIndex = 0;
		activity.loadList(false);
	}

	@Override
	public void onLoadMore() {
		// Incremented before loadList(true), so the first load-more asks for page 1.
		activity.pageIndex++;
		activity.loadList(true);

	}

}
