/*
 * Shows a semicolon-separated string of image URLs as a flow of fixed-size square thumbnails. Each
 * thumbnail is loaded through ImageUtil and gets its own click listener holding this layout and
 * its URL. setImages rebuilds both the child views and imageUrls, which stay in the same order.
 */
package com.jallavio.cloud_keyuan.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privevia.assemble.image.ImageUtil;
import com.privevia.assemble.views.FlowLayout;

import java.util.ArrayList;

import listeners.ImagesClickListener;
import app.crm.DensityUtil;

public class ImagesLayout extends FlowLayout {

    public ArrayList<String> imageUrls;

    public ImagesLayout(Context context,
                        AttributeSet attrs) {
        super(context, attrs);
        imageUrls = new ArrayList<>();
    }

    public void setImages(String images) {
        // A null or empty string returns here, leaving the previous thumbnails and imageUrls in
        // place.
        if (TextUtils.isEmpty(images))
            return;
        removeAllViews();
        imageUrls.clear();
        // String.split drops trailing empty entries, so "a;b;" yields two images, but "a;;b"
        // yields an empty middle entry that still gets a view.
        String[] imageArray = images.split(";");
        for (String image : imageArray) {
            imageUrls.add(image);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each image is a 76 dp square with 5 dp right and bottom margins.
            int imageSize = DensityUtil.dpToPx(getContext(), 76);
            int margin = DensityUtil.dpToPx(getContext(), 5);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageSize,
                    imageSize);
            layoutParams.rightMargin = margin;
            layoutParams.bottomMargin = margin;
            addView(imageView, layoutParams);
            imageView.setOnClickListener(new ImagesClickListener(this, image));
            ImageUtil.getInstance()
                    .loadImage(getContext(), image, imageView);
        }
    }

}
