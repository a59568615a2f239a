/*
 * Collects a coupon code and reports it through CouponListener. Confirm closes the dialog and
 * passes the raw field text; cancel closes it and calls onCancel. While listener is null, both
 * buttons do nothing and the dialog stays open, so the caller must set listener before the user
 * can act.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.jallavio.cloud_keyuan.R;

import java.util.Objects;

import app.crm.DensityUtil;

/**
 * 优惠券码输入对话框
 */
public class CouponDialog extends Dialog {
    public EditText codeEdit;
    public View cancelButton;
    public View confirmButton;
    public CouponListener listener;

    public CouponDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon_layout);
        codeEdit = findViewById(R.id.et_coupon_code);
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_confirm);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss();
                    // The text is passed as entered, possibly empty; any validation is left to the
                    // listener.
                    String code = codeEdit.getText().toString();
                    listener.onConfirm(code);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss();
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * Runs after super.show() so the dialog exists. The window is centered at full width, and 24dp
     * of horizontal padding on the decor view keeps it off the screen edges.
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
        this.getWindow().getDecorView().setPadding(DensityUtil.dipToPixels(24), 0, DensityUtil.dipToPixels(24), 0);
        this.getWindow().setAttributes(lp);
    }

    public interface CouponListener {
        void onConfirm(String code);

        void onCancel();
    }
}
