/*
 * Finishes CrmDetailActivity when the attached view is clicked. Nothing else runs before the
 * activity closes.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.CrmDetailActivity;

public class CrmCloseClickListener implements View.OnClickListener {
    public final CrmDetailActivity activity;

    public CrmCloseClickListener(CrmDetailActivity crmDetailActivity) {
        this.activity = crmDetailActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
