/*
 * Two-option single choice built from two SelectTextView chips in an inflated layout. Each chip's
 * listener, FirstOptionListener or SecondOptionListener, deselects the other chip when its own
 * becomes selected, so at most one option is on. Clicking the selected chip again leaves neither
 * selected. setItems supplies the labels and the SingleSelectItem each chip stands for, which
 * getSelectItem returns.
 */
package com.jallavio.cloud_keyuan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jallavio.cloud_keyuan.R;

public class SingleSelectView extends LinearLayout {
    public SelectTextView firstView;
    public SelectTextView secondView;

    public SingleSelectItem firstItem;
    public SingleSelectItem secondItem;

    public OnSingleSelectListener listener;

    public SingleSelectView(Context context,
                            @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_single_select,
                this);
        firstView = findViewById(R.id.stv_1);
        firstView.setOnSelectListener(new FirstOptionListener(this));
        secondView = findViewById(R.id.stv_2);
        secondView.setOnSelectListener(new SecondOptionListener(this));
    }

    /**
     * Uses setSelectedState, so no OnSingleSelectListener call results.
     */
    public void clearSelection() {
        secondView.setSelectedState(false);
        firstView.setSelectedState(false);
    }

    /**
     * Both items must be non-null, since their labels are read right away.
     */
    public void setItems(SingleSelectItem first,
                         SingleSelectItem second) {
        this.firstItem = first;
        this.secondItem = second;
        firstView.setText(firstItem.label);
        secondView.setText(secondItem.label);
    }

    @Nullable
    public SingleSelectItem getSelectItem() {
        // The first chip is checked first; null means neither chip is selected.
        if (firstView.selected) {
            return firstItem;
        } else if (secondView.selected) {
            return secondItem;
        }
        return null;
    }

    public void setOnSelectListener(OnSingleSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSingleSelectListener {
        public void onSelectChanged();
    }

    public static class SingleSelectItem {
        public String label;
        public String value;

        public SingleSelectItem(String label,
                                String value) {
            this.label = label;
            this.value = value;
        }
    }
}
