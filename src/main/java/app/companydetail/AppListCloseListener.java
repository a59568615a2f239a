/*
 * Closes the app list screen: a click on the bound view calls finish on the activity given at
 * construction.
 */
package app.companydetail;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.company_detail.AppListActivity;

public class AppListCloseListener implements View.OnClickListener {

	public final AppListActivity activity;

	public AppListCloseListener(AppListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
