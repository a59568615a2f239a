/*
 * Multi-select row of toggle chips built from SelectItem label/value pairs. setData adds one
 * SelectTextView per item to the inflated container and stores the item as the chip's tag;
 * getSelectItems later reads those tags back from the chips whose selected flag is set. Chips
 * toggle independently, and any toggle is reported to the OnMoreSelectListener without saying
 * which chip changed.
 */
package com.jallavio.cloud_keyuan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jallavio.cloud_keyuan.R;

import java.util.ArrayList;
import java.util.List;

import app.crm.DensityUtil;

public class MoreSelectView extends LinearLayout {
    public View inflatedView;
    public LinearLayout rootView;
    /**
     * Chips in display order, kept in step with rootView's children by setData.
     */
    public List<SelectTextView> itemViews = new ArrayList<>();
    public OnMoreSelectListener selectListener;

    public MoreSelectView(Context context,
                          @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflates with this view as parent, so rootView is found inside it; final, so subclasses
     * cannot override this method that the constructor calls.
     */
    public final void initViews() {
        inflatedView = LayoutInflater.from(getContext()).inflate(R.layout.layout_more_select,
                this);
        rootView = inflatedView.findViewById(R.id.ll_rootview);
    }

    /**
     * Goes through setSelectedState, which does not call the chips' listeners, so clearing sends
     * no change notification.
     */
    public void clearSelection() {
        for (SelectTextView selectTextView : itemViews) {
            selectTextView.setSelectedState(false);
        }
    }

    /**
     * The result follows display order and is empty when nothing is selected or setData was never
     * called.
     */
    public List<SelectItem> getSelectItems() {
        List<SelectItem> result = new ArrayList<>();
        for (SelectTextView selectTextView : itemViews) {
            if (selectTextView.selected) {
                SelectItem tag = (SelectItem) selectTextView.getTag();
                result.add(tag);
            }
        }
        return result;
    }

    /**
     * data must be non-null; an empty list leaves the row with no chips.
     */
    public void setData(List<SelectItem> data) {
        if (inflatedView == null) {
            initViews();
        }
        // Both the views and itemViews are cleared so that old chips are neither shown nor read by
        // getSelectItems.
        rootView.removeAllViews();
        itemViews.clear();
        for (SelectItem item : data) {
            SelectTextView selectTextView = new SelectTextView(getContext());
            selectTextView.setTextSize(12);
            selectTextView.setOnSelectListener(new SelectTextView.OnTextSelectListener() {
                @Override
                public void onSelectionChanged(boolean selected) {
                    if (selectListener != null) {
                        selectListener.onSelectChanged();
                    }
                }
            });
            selectTextView.setText(item.label);
            // This tag is what getSelectItems casts back to SelectItem.
            selectTextView.setTag(item);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.setMarginStart(DensityUtil.floatDpToPx(getContext(), 10));
            selectTextView.setLayoutParams(layoutParams);
            rootView.addView(selectTextView);
            itemViews.add(selectTextView);
        }
    }

    public void setOnSelectListener(OnMoreSelectListener listener) {
        this.selectListener = listener;
    }

    public interface OnMoreSelectListener {
        public void onSelectChanged();
    }

    /**
     * Label/value pair: label is shown on the chip, value is carried along for the caller.
     */
    public static class SelectItem {
        public String label;
        public String value;

        public SelectItem() {
        }

        public SelectItem(String label,
                          String value) {
            this.label = label;
            this.value = value;
        }
    }
}
