/*
 * Asks for a deal price, optionally prefilled from money. On confirm it hands the entered text to
 * MoneyListener; on cancel it calls onCancel. The buttons act only when listener is set; otherwise
 * the dialog stays open.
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
 * 成交价格输入对话框
 */
public class MoneyDialog extends Dialog {
    public EditText moneyEdit;
    public View cancelButton;
    public View confirmButton;
    public MoneyListener listener;
    /**
     * Read once in onCreate, so it must be set before the first show(); null leaves the field
     * empty.
     */
    public Double money;

    public MoneyDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_crm_deal_money_layout);
        moneyEdit = findViewById(R.id.et_money);
        if (money != null) {
            // String.valueOf on a Double keeps the decimal form, so a value of 1500 appears in the
            // field as "1500.0".
            moneyEdit.setText(String.valueOf(money));
        }
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_confirm);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss();
                    // This local string shadows the money field. The raw text, possibly empty or
                    // non-numeric, goes to the listener unparsed.
                    String money = moneyEdit.getText().toString();
                    listener.onConfirm(money);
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
     * Centered full-width window with 24dp of horizontal padding, set after super.show() has built
     * it.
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

    public interface MoneyListener {
        void onConfirm(String money);

        void onCancel();
    }
}
