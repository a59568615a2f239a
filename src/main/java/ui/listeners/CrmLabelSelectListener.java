/*
 * Takes the label dialog's selection and holds the click listener that opened it, which is the way
 * back to the detail screen.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.ui.dialog.CrmLabelSelectDialog;

public class CrmLabelSelectListener implements CrmLabelSelectDialog.LabelSelectListener {
    public final CrmLabelClickListener parent;

    public CrmLabelSelectListener(CrmLabelClickListener crmLabelClickListener) {
        this.parent = crmLabelClickListener;
    }

}
