/*
 * Calls QuanguoActivity.showExportDialog on click, the same single call that
 * QuanguoActionClickListener makes.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.QuanguoActivity;

public class QuanguoSubmitClickListener implements View.OnClickListener {
    public final QuanguoActivity activity;

    public QuanguoSubmitClickListener(QuanguoActivity quanguoActivity) {
        this.activity = quanguoActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showExportDialog();
    }
}
