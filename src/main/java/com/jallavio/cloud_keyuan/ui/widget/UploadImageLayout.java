/*
 * Flow layout of upload slots that starts with one empty UploadImageView and opens an image picker
 * screen to fill slots. A tap on a slot reaches pickImages through UploadImageLayoutListener.
 * pickImages counts the slots that already hold an image path and builds a picker Configuration
 * that is given 5 minus that count. It then registers an UploadPickCallback for this layout and
 * starts MediaActivity with the configuration. Deleting a slot removes it and appends a new empty
 * slot.
 */
package com.jallavio.cloud_keyuan.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.finalteam.rxgalleryfinal.Configuration;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.ui.activity.MediaActivity;

import com.privevia.assemble.views.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import listeners.UploadPickCallback;
import app.crm.DensityUtil;

public class UploadImageLayout extends FlowLayout {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Shared by every slot that addAddButton adds; each call replaces it with a new instance.
     */
    public LinearLayout.LayoutParams layoutParams;

    public UploadImageLayout(Context context,
                             AttributeSet attrs) {
        super(context, attrs);
        addAddButton();
    }

    /**
     * Appends an empty slot at the end with 5 dp right and bottom margins and wires it to this
     * layout's listener.
     */
    public void addAddButton() {
        UploadImageView tagAdd = new UploadImageView(getContext());
        int margin = DensityUtil.dpToPx(getContext(), 5);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = margin;
        layoutParams.bottomMargin = margin;
        addView(tagAdd, layoutParams);
        tagAdd.setListener(new UploadImageLayoutListener(this));
    }

    /**
     * Static and given the layout as an argument, so a listener holding only the layout can call
     * it. Every child is cast to UploadImageView, so the layout must hold nothing else.
     */
    public static void pickImages(final UploadImageLayout target) {
        int count = target.getChildCount();
        int selectedCount = 0;
        for (int i = 0; i < count; i++) {
            UploadImageView view = (UploadImageView) target.getChildAt(i);
            // Only slots with a non-empty path count: with three children of which two hold paths,
            // selectedCount is 2 and 5 - 2 = 3 is passed to d.
            if (view != null && !TextUtils.isEmpty(view.getImagePath())) {
                selectedCount++;
            }
        }
        Context context = target.getContext();
        Configuration configuration = new Configuration();
        configuration.a(context.getApplicationContext());
        configuration.b(true);
        configuration.e(false);
        configuration.d(5 - selectedCount);
        // type is fixed to UNIVERSAL, so none of the first three branches match and loaderType is
        // 4.
        ImageLoaderType type = ImageLoaderType.UNIVERSAL;
        // 图片加载器类型对应的编号
        int loaderType;
        if (type == ImageLoaderType.PICASSO) {
            loaderType = 1;
        } else if (type == ImageLoaderType.GLIDE) {
            loaderType = 2;
        } else if (type == ImageLoaderType.FRESCO) {
            loaderType = 3;
        } else {
            loaderType = 4;
        }
        configuration.c(loaderType);
        UploadPickCallback callback = new UploadPickCallback(target);
        Log.w("Test", "BuildConfig.DEBUG:--false--");
        Context launchContext = configuration.getContext();
        // When the configuration returns no context, the method ends without any feedback.
        if (launchContext != null) {
            String storageState = "";
            try {
                // If the lookup throws, storageState stays empty, which fails the MEDIA_MOUNTED
                // test below and shows the toast.
                storageState = Environment.getExternalStorageState();
            } catch (NullPointerException e) {
                // 取不到存储状态时按未挂载处理
            }
            if (!Environment.MEDIA_MOUNTED.equals(storageState)) {
                Toast.makeText(launchContext, "\u6ca1\u6709\u627e\u5230SD\u5361", Toast.LENGTH_SHORT).show();
            } else {
                // When the configuration has no image loader, this throws NullPointerException
                // with this message before the activity starts.
                Objects.requireNonNull(configuration.getImageLoader(), "imageLoader == null , please check imageLoader");
                // The same callback is handed to one of two call chains depending on isRadio, then
                // passed once more before the launch.
                if (configuration.isRadio()) {
                    m.a_2.b().c(n.d_2.class).a(callback);
                } else {
                    m.a_2.b().c(n.c_2.class).a(callback);
                }
                m.a_2.b().a(callback);
                Intent intent = new Intent(launchContext, MediaActivity.class);
                // NEW_TASK lets startActivity run from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                // The configuration is sent as a Parcelable, keyed by its fully qualified class
                // name.
                bundle.putParcelable("cn.finalteam.rxgalleryfinal.Configuration", configuration);
                intent.putExtras(bundle);
                launchContext.startActivity(intent);
            }
        }
    }

    /**
     * Collects the non-empty getImageUrl values of all slots in child order.
     */
    public List<String> getUploadImages() {
        List<String> result = new ArrayList<>();
        int tagCount = getChildCount();
        for (int i = 0; i < tagCount; i++) {
            UploadImageView view = (UploadImageView) getChildAt(i);
            if (view != null && !TextUtils.isEmpty(view.getImageUrl())) {
                String s = view.getImageUrl();
                result.add(s);
            }
        }
        return result;
    }
}
