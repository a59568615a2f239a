package com.privevia.assemble.image;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Loads network images into image views through the image loader MyApp sets up.
 */
public class ImageUtil {

    private static final ImageUtil INSTANCE = new ImageUtil();

    /**
     * @return the shared loader
     */
    public static ImageUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the image at url in the view; nothing happens before the image loader is set up.
     *
     * @param context   context
     * @param url       image address
     * @param imageView target view
     */
    public void loadImage(Context context, String url, ImageView imageView) {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(url, imageView);
        }
    }

    /**
     * Shows the image at url in the view, with a picture while loading and on failure.
     *
     * @param context     context
     * @param url         image address
     * @param imageView   target view
     * @param placeholder drawable id
     */
    public void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        if (ImageLoader.getInstance().isInited()) {
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(placeholder)
                    .showImageOnFail(placeholder).showImageForEmptyUri(placeholder).cacheInMemory(true)
                    .cacheOnDisk(true).build();
            ImageLoader.getInstance().displayImage(url, imageView, options);
        }
    }

    /** Same as {@link #loadImage(Context, String, ImageView)}. */
    public void displayImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    /** Same as {@link #loadImage(Context, String, ImageView)}. */
    public void load(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }
}
