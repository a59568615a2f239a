/*
 * Closes CrmPublicEditActivity by calling finish when the attached view is clicked.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.CrmPublicEditActivity;

public class CrmPublicEditCloseListener implements View.OnClickListener {

    public final CrmPublicEditActivity activity;

    public CrmPublicEditCloseListener(CrmPublicEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
