/*
 * Closes the Weibo list screen: a click on the bound view calls finish on the activity passed in.
 */
package app.companydetail;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.company_detail.WeiboListActivity;

public class WeiboListCloseListener implements View.OnClickListener {

	public final WeiboListActivity activity;

	public WeiboListCloseListener(WeiboListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
