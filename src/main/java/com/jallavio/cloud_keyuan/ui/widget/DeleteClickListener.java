/*
 * Click handler for an upload slot's delete icon: it puts the slot back to its empty placeholder
 * look, then tells the slot's upload listener which slot was cleared.
 */
package com.jallavio.cloud_keyuan.ui.widget;

import android.view.View;

import com.jallavio.cloud_keyuan.R;

public class DeleteClickListener implements View.OnClickListener {
    public final UploadImageView owner;

    public DeleteClickListener(UploadImageView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.imageView.setImageResource(R.drawable.card_icon_img_upload);
        owner.uploadButton.setVisibility(View.GONE);
        owner.deleteView.setVisibility(View.GONE);
        // With the path cleared, UploadImageLayout.pickImages stops counting this slot as filled.
        owner.imagePath = null;
        if (owner.listener != null) {
            owner.listener.onDelete(owner);
        }
    }
}
