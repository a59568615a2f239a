/*
 * Keeps the ProductSelectClickListener that created it, serving as the selectListener of a
 * CrmTargetProductSelectDialog. The body defines no callback method.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.ui.dialog.CrmTargetProductSelectDialog;

public class ProductSelectCallback implements CrmTargetProductSelectDialog.TargetProductSelectListener {
    public final ProductSelectClickListener parent;

    public ProductSelectCallback(ProductSelectClickListener productSelectClickListener) {
        this.parent = productSelectClickListener;
    }
}
