/*
 * Pages the patent list through the activity's pageNum field; refresh resets it to 0 and calls
 * loadData with false.
 */
package app.companydetail;

import com.privevia.assemble.widget.RefreshRecyclerView;
import com.jallavio.cloud_keyuan.ui.company_detail.PatentListActivity;

public class PatentListRefreshListener implements RefreshRecyclerView.RefreshListener {

    public final PatentListActivity activity;

    public PatentListRefreshListener(PatentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageNum = 0;
        activity.loadData(false);
    }

    @Override
    public void onLoadMore() {
        // Raised first, so successive load-more calls request pages 1, 2, 3 with true.
        activity.pageNum++;
        activity.loadData(true);

    }

}
