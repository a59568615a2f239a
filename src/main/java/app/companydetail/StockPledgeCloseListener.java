/*
 * Closes the stock-pledge list screen when the bound view is clicked, by finishing the activity it
 * was built with.
 */
package app.companydetail;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.company_detail.StockPledgeListActivity;

public class StockPledgeCloseListener
implements  View.OnClickListener{

    public final StockPledgeListActivity activity;
    public StockPledgeCloseListener(StockPledgeListActivity activity) {
        this.activity = activity;
    }
 
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
