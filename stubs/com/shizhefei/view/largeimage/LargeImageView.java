package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import image.FileImageSource;

/**
 * Stand-in: the large-image viewer of com.shizhefei (not served by a registry). Shows the whole
 * image of a file source, scaled to fit the view; no tiled zooming.
 */
public class LargeImageView extends ImageView {

    public LargeImageView(Context context) {
        super(context);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * Shows the image the source decodes; a source that can't be decoded leaves the view as it was.
     */
    public void setImage(FileImageSource source) {
        Bitmap bitmap = source.decode();
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
    }
}
