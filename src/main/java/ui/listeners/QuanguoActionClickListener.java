/*
 * Opens QuanguoActivity's export dialog on click. QuanguoSubmitClickListener makes the same call,
 * so both views reach one path.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.QuanguoActivity;

public class QuanguoActionClickListener implements View.OnClickListener {
    public final QuanguoActivity activity;

    public QuanguoActionClickListener(QuanguoActivity quanguoActivity) {
        this.activity = quanguoActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showExportDialog();
    }
}
