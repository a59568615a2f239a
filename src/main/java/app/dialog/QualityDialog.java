/*
 * Centered picker for a customer grade. The dialog listens to its four grade rows itself. onClick
 * turns the clicked row into a one-letter grade, S, A, B or C, reports it to listener cast to
 * QualitySelectCallback, and then always closes.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.jallavio.cloud_keyuan.R;

import java.util.Objects;

import app.crm.DensityUtil;
import ui.listeners.QualitySelectCallback;

/**
 * CRM页面客户等级选择对话框
 */
public class QualityDialog extends Dialog implements View.OnClickListener {
    /**
     * When set, it must be a QualitySelectCallback, since onClick casts it before each report.
     */
    public QualityListener listener;

    public QualityDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onClick(View v) {
        // Row ids map one to one to grades: tv_s to "S", tv_a to "A", tv_b to "B" and tv_c to "C".
        // Any other id reports nothing.
        if (v.getId() == R.id.tv_s) {
            if (listener != null) {
                ((QualitySelectCallback) listener).onQualitySelected("S");
            }
        } else if (v.getId() == R.id.tv_a) {
            if (listener != null) {
                ((QualitySelectCallback) listener).onQualitySelected("A");
            }
        } else if (v.getId() == R.id.tv_b) {
            if (listener != null) {
                ((QualitySelectCallback) listener).onQualitySelected("B");
            }
        } else if (v.getId() == R.id.tv_c) {
            if (listener != null) {
                ((QualitySelectCallback) listener).onQualitySelected("C");
            }
        }
        // Closes after every click whether or not a grade was reported, so with a null listener a
        // click just dismisses the picker.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_crm_quality_select_layout);
        // No references to the rows are kept; onClick tells them apart by view id alone.
        findViewById(R.id.tv_s).setOnClickListener(this);
        findViewById(R.id.tv_a).setOnClickListener(this);
        findViewById(R.id.tv_b).setOnClickListener(this);
        findViewById(R.id.tv_c).setOnClickListener(this);
    }

    /**
     * Same centered full-width layout with 24dp of side padding, applied after super.show() has
     * created the window.
     */
    @Override
    public void show() {
        super.show();
        Window dialogWindow = this.getWindow();
        Objects.requireNonNull(dialogWindow);
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(DensityUtil.dpToPx(24), 0, DensityUtil.dpToPx(24), 0);
        this.getWindow().setAttributes(lp);
    }

    public interface QualityListener {
    }
}
