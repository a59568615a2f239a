/*
 * Placeholder that stands in for content views. The constructor inflates an image and a hint text,
 * taking their image resource and hint from styled attributes when given. setView registers the
 * content views and hides them. showEmpty hides every registered view and shows this view with the
 * hint; hideEmpty does the reverse.
 */
package com.privevia.assemble.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jallavio.cloud_keyuan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmptyView extends LinearLayout {
  /**
   * Null until setView runs; showEmpty and hideEmpty walk this list, so setView must come first.
   */
  public List<View> views;
  public ImageView imageView;
  public TextView textView;

  public String hintText;

  public int emptyImageRes = R.drawable.common_img_result_none;

  public EmptyView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.bm_view_empty, this);

    hintText = null;
    if (attrs != null) {
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
      // Indices 1 and 0 are positions in the EmptyView styleable array; a missing image attribute
      // keeps the default drawable.
      emptyImageRes = ta.getResourceId(1, emptyImageRes);
      String hint = ta.getString(0);
      // A blank hint leaves hintText null, so the text view shows nothing.
      if (!TextUtils.isEmpty(hint)) {
        hintText = hint;
      }
      // The TypedArray goes back to the system here and must not be read after this call.
      ta.recycle();
    }

    this.imageView = findViewById(R.id.im_hint);
    this.textView = findViewById(R.id.tv_hint);

    this.imageView.setImageResource(this.emptyImageRes);
    this.textView.setText(hintText);
  }

  public void showEmpty() {
    for (int i = 0; i < views.size(); i++) {
      views.get(i).setVisibility(View.GONE);
    }
    // This view becomes visible after the content views are hidden.
    setVisibility(View.VISIBLE);
    String text = null;
    if (!TextUtils.isEmpty(text)) {
      textView.setText(text);
    } else {
      textView.setText(hintText);
    }
  }

  public void hideEmpty() {
    for (int i = 0; i < views.size(); i++) {
      views.get(i).setVisibility(View.VISIBLE);
    }
    setVisibility(View.GONE);
  }

  public void setView(View... view) {
    // Replaces, rather than adds to, any views registered earlier.
    views = new ArrayList<>();
    views.addAll(Arrays.asList(view));
    for (View v : views) {
      // The content starts hidden, so it appears only after hideEmpty.
      v.setVisibility(View.GONE);
    }
  }
}
