/*
 * One upload slot: an image, a delete icon and an upload button inflated from a layout, each wired
 * to its own click listener that reads and changes this view's public fields. A tap on the image
 * asks the listener for an upload, and the delete icon resets the slot and reports it. imagePath
 * marks whether the slot holds an image, which pickImages counts.
 */
package com.jallavio.cloud_keyuan.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jallavio.cloud_keyuan.R;

import listeners.UploadButtonListener;

public class UploadImageView extends RelativeLayout {
    public ImageView imageView;
    public ImageView deleteView;
    public Button uploadButton;
    public OnUploadListener listener;
    /**
     * Null or empty means the slot is empty; DeleteClickListener sets it back to null.
     */
    public String imagePath;

    public UploadImageView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_upload_image, this);
        imageView = (ImageView) findViewById(R.id.iv_image);
        imageView.setOnClickListener(new ImageViewClickListener(this));
        deleteView = (ImageView) findViewById(R.id.iv_delete);
        deleteView.setOnClickListener(new DeleteClickListener(this));
        uploadButton = (Button) findViewById(R.id.btn_upload);
        uploadButton.setOnClickListener(new UploadButtonListener(this));
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setListener(OnUploadListener listener){
        this.listener = listener;
    }

    public interface OnUploadListener {
        public void onUpload();

        public void onDelete(UploadImageView tag);
    }

    public String getImageUrl() {
        return  null;
    }
}
