/*
 * Opens the customer-source dialog on the CRM detail screen. It gives the dialog a select listener
 * that links back to this listener, so later callbacks can reach the detail screen through that
 * chain.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.CrmDetailActivity;
import com.jallavio.cloud_keyuan.ui.dialog.CrmFromSelectDialog;

public class CrmFromClickListener implements View.OnClickListener {
    public final CrmDetailActivity activity;

    public CrmFromClickListener(CrmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 选择客户来源
        CrmFromSelectDialog dialog = new CrmFromSelectDialog(activity.self);
        dialog.selectListener = new CrmFromSelectListener(this);
        dialog.show();

    }
}
