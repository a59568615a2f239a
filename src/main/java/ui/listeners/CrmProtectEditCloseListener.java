/*
 * Finishes CrmProtectEditActivity when the attached view is clicked, closing the screen.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.CrmProtectEditActivity;

public class CrmProtectEditCloseListener implements View.OnClickListener {
    public final CrmProtectEditActivity activity;

    public CrmProtectEditCloseListener(CrmProtectEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
