/*
 * Closes the find screen when the cancel control is tapped, with no other state change.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.FindActivity;

public class FindCloseClickListener implements View.OnClickListener {
    public final FindActivity activity;

    public FindCloseClickListener(FindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 取消
        activity.finish();

    }
}
