/*
 * Each click builds a new CrmTargetProductSelectDialog on the detail activity. It attaches a
 * ProductSelectCallback that points back to this listener, then shows the dialog.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.CrmDetailActivity;
import com.jallavio.cloud_keyuan.ui.dialog.CrmTargetProductSelectDialog;

public class ProductSelectClickListener implements View.OnClickListener {
    public final CrmDetailActivity activity;

    public ProductSelectClickListener(CrmDetailActivity crmDetailActivity) {
        this.activity = crmDetailActivity;
    }

    @Override
    public void onClick(View v) {
        CrmTargetProductSelectDialog productSelectDialog = new CrmTargetProductSelectDialog(this.activity.self);
        // The listener is set before show, so the dialog holds it from the moment it appears.
        productSelectDialog.selectListener = new ProductSelectCallback(this);
        productSelectDialog.show();
    }
}
