/*
 * Centered input dialog that submits a new trade name through Api.addBusinessTrade and then
 * closes. The server reply goes to a ReportCallback that wraps the listener, so the listener must
 * be a BusinessLabelCallback.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;

import java.util.Objects;

import app.crm.DensityUtil;
import ui.listeners.BusinessLabelCallback;
import ui.listeners.ReportCallback;

/**
 * 商家行业输入弹窗
 * <p>用于输入行业名称</p>
 */
public class TradeBusinessDialog extends Dialog {

    public EditText inputEdit;
    public TextView confirmButton;
    public TextView cancelButton;
    /**
     * Declared as the empty TradeBusinessListener interface but cast to BusinessLabelCallback on
     * confirm. When it is null, confirm only closes the dialog and sends no request.
     */
    public TradeBusinessListener listener;

    /**
     * 构造函数
     * @param context 上下文
     */
    public TradeBusinessDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * Dialog创建回调
     * <p>初始化布局和事件监听器</p>
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_trade_business_layout);

        inputEdit = findViewById(R.id.et_input);
        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);

        // 确定按钮点击监听器
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    String input = inputEdit.getText().toString();
                    // A new Api instance is created for each submit, and the input is sent as
                    // typed, so an empty field is sent as an empty string. The dialog closes
                    // without waiting for the reply, which only ReportCallback handles.
                    new Api().addBusinessTrade(input, new ReportCallback(
                            (BusinessLabelCallback) listener
                    ));
                }
                // Runs whether or not a listener is set, unlike the prefix dialog, whose buttons
                // depend on one.
                dismiss();
            }
        });

        // 取消按钮点击监听器
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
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
     * 商家行业监听器接口
     */
    public interface TradeBusinessListener {
    }
}
