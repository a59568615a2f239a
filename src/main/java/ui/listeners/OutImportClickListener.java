/*
 * On tap, opens the import and export screen from settings, started from the settings screen's own
 * context.
 */
package ui.listeners;

import android.content.Intent;
import android.view.View;

import com.jallavio.cloud_keyuan.ui.OutImportActivity;
import com.jallavio.cloud_keyuan.ui.SettingActivity;

public class OutImportClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public OutImportClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 导出导入
        activity.self.startActivity(new Intent(activity.self, OutImportActivity.class));

    }
}
