/*
 * Finishes GongxuActivity when the attached view is clicked; no other work runs on the click.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.GongxuActivity;

public class GongxuCloseClickListener implements View.OnClickListener {
    public final GongxuActivity activity;

    public GongxuCloseClickListener(GongxuActivity gongxuActivity) {
        this.activity = gongxuActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
