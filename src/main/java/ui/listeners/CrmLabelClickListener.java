/*
 * Opens the customer-label dialog on the CRM detail screen. It gives the dialog a select listener
 * that links back to this listener, so later callbacks can reach the detail screen through that
 * chain.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.CrmDetailActivity;
import com.jallavio.cloud_keyuan.ui.dialog.CrmLabelSelectDialog;

public class CrmLabelClickListener implements View.OnClickListener {
    public final CrmDetailActivity activity;

    public CrmLabelClickListener(CrmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 选择客户标签
        CrmLabelSelectDialog selectDialog = new CrmLabelSelectDialog(activity.self);
        selectDialog.selectListener = new CrmLabelSelectListener(this);
        selectDialog.show();

    }
}
