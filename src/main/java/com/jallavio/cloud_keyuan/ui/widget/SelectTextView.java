/*
 * Toggle chip: a padded text view that flips its selected flag on each click, switching between an
 * on and an off background with white or black text, and reports the new state to its
 * OnTextSelectListener. setSelectedState applies the same visuals directly but sends no callback.
 * That lets containers such as SingleSelectView deselect one chip from inside another chip's
 * callback without recursion.
 */
package com.jallavio.cloud_keyuan.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.jallavio.cloud_keyuan.R;

public class SelectTextView extends AppCompatTextView {
    /**
     * Starts false to match the off background set in init.
     */
    public boolean selected = false;

    public OnTextSelectListener selectListener;

    public SelectTextView(Context context) {
        super(context);
        init();
    }

    /**
     * Shared by both constructors; final, so a subclass cannot override code run during
     * construction.
     */
    public final void init() {
        Context context = getContext();
        // The padding is 10 dp left and right and 5 dp top and bottom. The text size is 12 in
        // TextView's default scaled unit.
        setPadding(dpToPx(10), dpToPx(5), dpToPx(10), dpToPx(5));
        setTextSize(12);
        Drawable backgroundOff = getResources().getDrawable(R.drawable.bg_select_view_off);
        setBackground(backgroundOff);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before the visuals and the callback, so the listener receives the
                // new state.
                selected = !selected;
                if (selected) {
                    Drawable backgroundOn = getResources().getDrawable(R.drawable.bg_select_view_on);
                    setBackground(backgroundOn);
                    setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    Drawable backgroundOff =
                            getResources().getDrawable(R.drawable.bg_select_view_off);
                    setBackground(backgroundOff);
                    setTextColor(Color.parseColor("#000000"));
                }

                if (selectListener != null) {
                    selectListener.onSelectionChanged(selected);
                }
            }
        });
    }

    /**
     * dp转px
     */
    public int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 +
        // 0.5 = 8 px.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Unlike a click, this sets the given state instead of toggling and does not notify
     * selectListener.
     */
    public void setSelectedState(boolean isSelected) {
        if (isSelected) {
            selected = true;
            Drawable backgroundOn = getResources().getDrawable(R.drawable.bg_select_view_on);
            setBackground(backgroundOn);
            setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            selected = false;
            Drawable backgroundOff = getResources().getDrawable(R.drawable.bg_select_view_off);
            setBackground(backgroundOff);
            setTextColor(Color.parseColor("#000000"));
        }
    }

    public SelectTextView(Context context,
                          @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnSelectListener(OnTextSelectListener listener) {
        this.selectListener = listener;
    }

    public interface OnTextSelectListener {
        void onSelectionChanged(boolean isSelected);
    }
}
