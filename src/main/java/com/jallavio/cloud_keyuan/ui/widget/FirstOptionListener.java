/*
 * Selection callback for a SingleSelectView's first option: becoming selected deselects the second
 * option, and every change, on or off, is reported to the view's listener.
 */
package com.jallavio.cloud_keyuan.ui.widget;

public class FirstOptionListener implements SelectTextView.OnTextSelectListener {

    public final SingleSelectView owner;

    public FirstOptionListener(SingleSelectView owner) {
        this.owner = owner;
    }

    @Override
    public void onSelectionChanged(boolean selected) {
        if (selected) {
            owner.secondView.setSelectedState(false);
        }
        if (owner.listener != null) {
            owner.listener.onSelectChanged();
        }
    }
}
