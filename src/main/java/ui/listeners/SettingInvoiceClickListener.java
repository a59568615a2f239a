/*
 * Opens a fixed web page in H5WebviewActivity, using SettingActivity.self as the context, when the
 * attached view is clicked.
 */
package ui.listeners;

import android.view.View;

import com.privevia.assemble.base.H5WebviewActivity;
import com.jallavio.cloud_keyuan.ui.SettingActivity;

public class SettingInvoiceClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingInvoiceClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The same page opens whether or not a user is logged in; no session check is made.
        H5WebviewActivity.start(activity.self, "http://cms.example/content/page?id=269");
    }
}
