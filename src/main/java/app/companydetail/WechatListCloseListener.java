/*
 * Closes the WeChat list screen: a click on the bound view calls finish on the activity passed in.
 */
package app.companydetail;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.company_detail.WechatListActivity;

public class WechatListCloseListener implements View.OnClickListener {

	public final WechatListActivity activity;

	public WechatListCloseListener(WechatListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
