/*
 * Opens the user agreement page from the settings screen in the in-app web view, using the URL
 * constant from the app configuration.
 */
package ui.listeners;

import android.view.View;

import com.privevia.assemble.base.H5WebviewActivity;
import com.jallavio.cloud_keyuan.ui.SettingActivity;

import config.AppConstants;

public class SettingAgreementClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public SettingAgreementClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        H5WebviewActivity.start(activity.self, AppConstants.AGREEMENT_URL);
    }
}
