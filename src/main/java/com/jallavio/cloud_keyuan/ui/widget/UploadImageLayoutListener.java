/*
 * Connects slot events to the layout: an upload request opens the picker via pickImages, and a
 * delete removes that slot and appends a new empty one at the end.
 */
package com.jallavio.cloud_keyuan.ui.widget;

public class UploadImageLayoutListener implements UploadImageView.OnUploadListener {
    public final UploadImageLayout owner;

    public UploadImageLayoutListener(UploadImageLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onUpload() {
        UploadImageLayout.pickImages(owner);

    }

    @Override
    public void onDelete(UploadImageView view) {
        owner.removeView(view);
        owner.addAddButton();
    }
}
