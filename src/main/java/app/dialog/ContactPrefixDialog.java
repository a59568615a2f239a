/*
 * Centered dialog for editing the phone-number prefix, prefilled with ContactManager's current
 * prefix. Confirm passes the edited text to the listener, and cancel calls onCancel. The dialog
 * never stores the prefix itself, so saving it is left to the listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.util.ContactManager;

import java.util.Objects;

import app.crm.DensityUtil;

/**
 * 电话号码前缀输入弹窗
 * <p>用于输入联系人电话号码前缀</p>
 */
public class ContactPrefixDialog extends Dialog {
    public EditText prefixEdit;
    public View confirmButton;
    public View cancelButton;
    /**
     * Both buttons act only when this is set. With no listener, neither confirm nor cancel closes
     * the dialog.
     */
    public ContactPrefixListener listener;

    /**
     * 构造函数
     * @param context 上下文
     */
    public ContactPrefixDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * Dialog创建回调
     * <p>初始化布局，设置默认值并添加事件监听器</p>
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contact_prefix_layout);

        prefixEdit = findViewById(R.id.et_prefix);
        // Read from the shared ContactManager instance each time the dialog is created, so it
        // shows the prefix held there at that moment.
        prefixEdit.setText(ContactManager.getInstance().getContactPrefix());

        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_confirm);

        // 确定按钮点击监听器
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss(); // 关闭本弹窗

                    // The text is passed exactly as typed, untrimmed; an empty field gives
                    // onConfirm an empty string.
                    String prefix = prefixEdit.getText().toString();
                    listener.onConfirm(prefix);
                }
            }
        });

        // 取消按钮点击监听器
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss(); // 关闭本弹窗

                    // The dialog is dismissed before onCancel runs, the same order as on confirm.
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * 显示弹窗时调用
     * <p>设置弹窗的位置和尺寸</p>
     */
    @Override
    public void show() {
        super.show();
        Window dialogWindow = Objects.requireNonNull(this.getWindow());
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER; // 在屏幕中央显示弹窗
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full width with 24 units of side padding converted by DensityUtil.toPixelsAlt, applied
        // after super.show().
        getWindow().getDecorView().setPadding(DensityUtil.toPixelsAlt(24.0F), 0, DensityUtil.toPixelsAlt(24.0F), 0);
        getWindow().setAttributes(lp);
    }

    /**
     * 电话号码前缀监听器接口
     */
    public interface ContactPrefixListener {
        /**
         * 确定回调
         * @param prefix 输入的前缀
         */
        void onConfirm(String prefix);

        /**
         * 取消回调
         */
        void onCancel();
    }
}
