/*
 * Closes the auction list screen: clicking the bound view calls finish on the activity passed to
 * the constructor.
 */
package app.companydetail;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.company_detail.AuctionListActivity;

public class AuctionListCloseListener implements View.OnClickListener {

	public final AuctionListActivity activity;

	public AuctionListCloseListener(AuctionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
