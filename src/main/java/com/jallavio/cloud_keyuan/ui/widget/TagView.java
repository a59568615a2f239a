/*
 * TextView subclass whose only constructor is protected and passes a null context to TextView.
 */
package com.jallavio.cloud_keyuan.ui.widget;

import android.annotation.SuppressLint;
import android.widget.TextView;

/**
 * 标签view
 */
@SuppressLint("AppCompatCustomView")
public class TagView extends TextView {
    protected TagView() {
        super(null);
    }
}
