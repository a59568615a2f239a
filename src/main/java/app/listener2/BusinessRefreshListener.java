/*
 * Handles pull-to-refresh and load-more for BusinessFragment's list by changing the fragment's
 * pageIndex and calling loadData. Both actions can be refused: load-more needs VIP info, and
 * refresh needs a business with a non-empty trade.
 */
package app.listener2;

import android.text.TextUtils;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.api.BusinessDO;
import com.jallavio.cloud_keyuan.ui.fragment.BusinessFragment;

import app.crm.UserSession;
import app.dialog.VipDialog;

public class BusinessRefreshListener implements RefreshNewRecyclerView.RefreshCallback {

    public final BusinessFragment fragment;

    public BusinessRefreshListener(BusinessFragment businessFragment) {
        this.fragment = businessFragment ;
    }

    @Override
    public void onLoadMore() {
        // Without VIP info the spinner is stopped and the VIP dialog is shown, so pageIndex stays
        // unchanged.
        if (!UserSession.hasVipInfo()) {
            fragment.recyclerView.stopRefresh();
            new VipDialog(fragment.getContext()).show();
            return;
        }

        // The page index is advanced before loadData runs, so the load uses the next page.
        fragment.pageIndex++;
        fragment.loadData(true);
    }

    @Override
    public void onRefresh() {
        BusinessDO business = fragment.business;
        // If business is null or its trade is null or empty, refresh stops at once and no data is
        // requested.
        if (business == null || TextUtils.isEmpty(business.trade)){
            fragment.recyclerView.stopRefresh();
            return;
        }
        fragment.pageIndex = 0;
        fragment.loadData(false);
    }
}
