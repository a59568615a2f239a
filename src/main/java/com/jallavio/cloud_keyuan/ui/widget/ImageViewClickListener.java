/*
 * Forwards a tap on an upload slot's image to the slot's listener as an upload request; with no
 * listener set, the tap does nothing.
 */
package com.jallavio.cloud_keyuan.ui.widget;

import android.view.View;

public class ImageViewClickListener implements View.OnClickListener {
    public final UploadImageView owner;

    public ImageViewClickListener(UploadImageView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onUpload();
        }
    }
}
