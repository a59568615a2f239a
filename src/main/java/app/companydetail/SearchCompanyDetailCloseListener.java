/*
 * Closes the company detail screen: a click on the bound view calls finish on the activity passed
 * to the constructor.
 */
package app.companydetail;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.company_detail.SearchCompanyDetailActivity;

public class SearchCompanyDetailCloseListener implements View.OnClickListener {

	public final SearchCompanyDetailActivity activity;

	public SearchCompanyDetailCloseListener(SearchCompanyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
