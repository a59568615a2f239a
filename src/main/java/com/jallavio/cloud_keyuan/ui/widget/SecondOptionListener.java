/*
 * Selection callback for a SingleSelectView's second option: becoming selected deselects the first
 * option, and every change, on or off, is reported to the view's listener.
 */
package com.jallavio.cloud_keyuan.ui.widget;

public class SecondOptionListener implements SelectTextView.OnTextSelectListener {

    public final SingleSelectView owner;

    public SecondOptionListener(SingleSelectView owner) {
        this.owner = owner;
    }

    @Override
    public void onSelectionChanged(boolean selected) {
        if (selected) {
            owner.firstView.setSelectedState(false);
        }
        if (owner.listener != null) {
            owner.listener.onSelectChanged();
        }
    }
}
