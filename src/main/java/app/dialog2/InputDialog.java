/*
 * Collects one line of text in a dialog. Callers set titleText, inputType, text and the button
 * labels before the first show, and onCreate applies them to the inflated views. Confirm or cancel
 * dismisses the dialog before reporting to InputListener. Confirm passes the edit box contents as
 * a string, which may be empty.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallavio.cloud_keyuan.R;

import java.util.Objects;

import app.crm.DensityUtil;

public class InputDialog extends Dialog {
    public interface InputListener {
        void onConfirm(String input);

        void onCancel();
    }

    /**
     * Title override, applied only when non-empty; otherwise the layout's title stays.
     */
    public String titleText;
    /**
     * Applied to the edit box as given; the input is plain text unless the caller sets another
     * InputType.
     */
    public int inputType = InputType.TYPE_CLASS_TEXT;
    /**
     * Initial contents of the edit box, written once in onCreate; later changes to this field do
     * not reach the view.
     */
    public String text;

    public String confirmText;
    /** Cancel button label, read in onCreate like confirmText; empty keeps the layout's own. */
    public String cancelText;

    public TextView titleView;
    public EditText inputEdit;
    public Button cancelButton;
    public Button confirmButton;

    public InputListener listener;

    public InputDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_layout);

        titleView = findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }

        inputEdit = findViewById(R.id.et_input);
        inputEdit.setInputType(inputType);
        inputEdit.setText(text);

        cancelButton = findViewById(R.id.btn_cancel);
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        confirmButton = findViewById(R.id.btn_confirm);
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Read after dismiss; the view still holds its text, so the listener gets what was
                // typed.
                String text = inputEdit.getText().toString();

                if (listener != null) {
                    listener.onConfirm(text);
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = this.getWindow();
        Objects.requireNonNull(dialogWindow);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Same window setup as the other dialogs here: centered (17), full width (-1), content
        // height (-2) and 24dp side padding.
        lp.gravity = 17;
        lp.width = -1;
        lp.height = -2;
        this.getWindow().getDecorView().setPadding(DensityUtil.dp2px(24.0F), 0, DensityUtil.dp2px(24.0F), 0);
        this.getWindow().setAttributes(lp);
    }
}
