/*
 * Closes the share screen: a click on the bound view calls finish on the activity passed to the
 * constructor.
 */
package app.share;

import android.view.View;

import com.privevia.user.share.ShareAppActivity;

public class ShareAppCloseListener implements View.OnClickListener {

	public final ShareAppActivity activity;

	public ShareAppCloseListener(ShareAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
