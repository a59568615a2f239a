/*
 * On tap, opens the usage records screen from settings, with no other state change.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.RecordActivity;
import com.jallavio.cloud_keyuan.ui.SettingActivity;

public class RecordClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public RecordClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 使用记录
        RecordActivity.launch(activity.self);
    }
}
