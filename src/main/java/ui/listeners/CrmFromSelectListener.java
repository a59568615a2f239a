/*
 * Takes the source dialog's selection and holds the click listener that opened it, which is the
 * way back to the detail screen.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.ui.dialog.CrmFromSelectDialog;

public class CrmFromSelectListener implements CrmFromSelectDialog.FromSelectListener {
    public final CrmFromClickListener parent;

    public CrmFromSelectListener(CrmFromClickListener crmFromClickListener) {
        this.parent = crmFromClickListener;
    }

}
