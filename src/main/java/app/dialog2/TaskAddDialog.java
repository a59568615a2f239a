/*
 * Asks for a task name. Before the first show, callers set defaultName and cancelText; onCreate
 * uses them to prefill the edit box and relabel cancel. The confirm view dismisses the dialog,
 * logs the entered name through AppLogger and passes it to TaskListener.onConfirm. Cancel
 * dismisses and calls onCancel.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.jallavio.cloud_keyuan.R;

import java.util.Objects;

import app.crm.DensityUtil;
import user.AppLogger;

public class TaskAddDialog extends Dialog {
    public interface TaskListener {
        void onConfirm(String task);

        void onCancel();
    }

    public String defaultName;
    /**
     * Applied only when non-empty; the confirm label always comes from the layout.
     */
    public String cancelText;

    public EditText nameEdit;
    public Button cancelButton;
    /**
     * Held as a plain View; only its click listener is used.
     */
    public View confirmButton;

    public TaskListener listener;

    public TaskAddDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_add_layout);

        nameEdit = findViewById(R.id.et_task_name);
        nameEdit.setText(defaultName);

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
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Read after dismiss; empty input is not rejected and reaches the listener as an
                // empty string.
                String text = nameEdit.getText().toString();
                // Logs the new task's name before the listener runs.
                AppLogger.log("新建任务："+text);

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
        // Centered (17), full width (-1), content height (-2), with 24dp side padding.
        lp.gravity = 17;
        lp.width = -1;
        lp.height = -2;
        this.getWindow().getDecorView().setPadding(DensityUtil.dp2px(24.0F), 0, DensityUtil.dp2px(24.0F), 0);
        this.getWindow().setAttributes(lp);
    }
}
