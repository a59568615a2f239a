/*
 * Finishes QuanguoActivity when the attached view is clicked, closing the screen without further
 * checks.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.QuanguoActivity;

public class QuanguoCloseListener implements View.OnClickListener {
    public final QuanguoActivity activity;

    public QuanguoCloseListener(QuanguoActivity quanguoActivity) {
        this.activity = quanguoActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
