/*
 * Opens the help page from the settings screen in the in-app web view; the address is fixed in
 * this listener and not read from configuration.
 */
package ui.listeners;

import android.view.View;

import com.privevia.assemble.base.H5WebviewActivity;
import com.jallavio.cloud_keyuan.ui.SettingActivity;

public class SettingHelpClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public SettingHelpClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = "http://cms.app-content.example/content/page?id=263";
        H5WebviewActivity.start(activity.self, url);
    }
}
