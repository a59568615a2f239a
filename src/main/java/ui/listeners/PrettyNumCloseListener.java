/*
 * Closes MobilePrettyNumActivity by calling finish whenever the attached view is clicked, with
 * nothing else done.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.MobilePrettyNumActivity;

public class PrettyNumCloseListener implements View.OnClickListener {
    public final MobilePrettyNumActivity activity;

    public PrettyNumCloseListener(MobilePrettyNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
