/*
 * Closes SettingActivity by calling finish on it when the attached view is clicked.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.SettingActivity;

public class SettingCloseClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingCloseClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.finish();
    }
}
