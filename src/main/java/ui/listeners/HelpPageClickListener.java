/*
 * On tap, opens the help page in the in-app web view from the settings screen. The page address is
 * fixed in the code.
 */
package ui.listeners;

import android.view.View;

import com.privevia.assemble.base.H5WebviewActivity;
import com.jallavio.cloud_keyuan.ui.SettingActivity;

public class HelpPageClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public HelpPageClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        H5WebviewActivity.start(this.activity.self, "http://cms.example/content/page?id=268");

    }
}
