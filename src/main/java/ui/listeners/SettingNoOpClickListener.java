/*
 * Click listener whose onClick does nothing. The SettingActivity given to the constructor is not
 * stored.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.SettingActivity;

public class SettingNoOpClickListener implements View.OnClickListener {
    public SettingNoOpClickListener(SettingActivity activity) {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {

    }
}
