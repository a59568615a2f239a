package app.companydetail;

import com.privevia.assemble.widget.RefreshRecyclerView;
import com.jallavio.cloud_keyuan.ui.company_detail.ProductCopyrightListActivity;

public class ProductCopyrightListRefreshListener implements RefreshRecyclerView.RefreshListener {
    public final ProductCopyrightListActivity activity;

    public ProductCopyrightListRefreshListener(ProductCopyrightListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Increment pageNo before loadData(true) so the next page is requested.
        activity.pageNo++;
        activity.loadData(true);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at pageNo 0 with loadData(false).
        activity.pageNo = 0;
        activity.loadData(false);
    }
}
