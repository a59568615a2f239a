/*
 * Shows a centered menu with two ways to create a dial task. Picking either option closes this
 * menu and opens an InputDialog prefilled with a timestamped name. A tap does nothing until
 * listener is set, and listener must be a DialTaskDialogCallback: both handlers cast to it and use
 * its listener's activity to host the input dialog. The two paths differ only in title, default
 * name and the callback that receives the entered name.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.jallavio.cloud_keyuan.R;

import common.Logger;
import app.dialog2.InputDialog;
import app.crm.DensityUtil;
import ui.listeners.AutoDialTaskNameCallback;
import ui.listeners.DialTaskDialogCallback;
import ui.listeners.DialTaskNameListener;

import java.util.Objects;

/**
 * 添加拨号任务弹窗
 * <p>显示网页点播和自动外呼两种选项</p>
 */
public class AddDialTaskDialog extends Dialog {
    public View webDialButton;
    public View autoDialButton;
    /**
     * Set by the caller after construction; while it is null, taps on either option are ignored
     * and the menu stays open. It is declared as the empty DialTaskListener interface, but any
     * implementation other than DialTaskDialogCallback fails the cast in the click handlers with
     * ClassCastException.
     */
    public DialTaskListener listener;

    /**
     * 构造函数
     * @param context 上下文
     */
    public AddDialTaskDialog(@NonNull Context context) {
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
        setContentView(R.layout.dialog_add_dial_task_layout);

        webDialButton = findViewById(R.id.tv_web_dial);
        webDialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss(); // 关闭本弹窗

                    DialTaskDialogCallback callback = (DialTaskDialogCallback) listener;
                    // The default task name is the timestamp prefix followed by the web-dial
                    // suffix. The user can edit it before confirming, and DialTaskNameListener
                    // receives the result.
                    String defaultText = Logger.getTimestampPrefix() + "-网页点播-新建";
                    InputDialog dialog = new InputDialog(callback.listener.activity);
                    dialog.titleText = "创建网页点播任务";
                    dialog.text = defaultText;
                    dialog.listener = new DialTaskNameListener(callback);
                    dialog.confirmText = "创建";
                    dialog.cancelText = "取消";
                    dialog.show();
                }
            }
        });

        autoDialButton = findViewById(R.id.tv_auto_dial);
        autoDialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss(); // 关闭本弹窗

                    DialTaskDialogCallback callback = (DialTaskDialogCallback) listener;
                    // Same flow as the web option, except the name is handed to
                    // AutoDialTaskNameCallback, which wraps the same callback.
                    String defaultText = Logger.getTimestampPrefix() + "-自动外呼-新建";
                    InputDialog dialog = new InputDialog(callback.listener.activity);
                    dialog.titleText = "创建自动外呼任务";
                    dialog.text = defaultText;
                    dialog.listener = new AutoDialTaskNameCallback(callback);
                    dialog.confirmText = "创建";
                    dialog.cancelText = "取消";
                    dialog.show();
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
        // Window attributes are applied after super.show(). The decor view gets 24 units of side
        // padding, converted to pixels by DensityUtil, so the MATCH_PARENT width leaves a margin
        // at each edge.
        getWindow().getDecorView().setPadding(DensityUtil.toPixels(24.0F), 0, DensityUtil.toPixels(24.0F), 0);
        getWindow().setAttributes(lp);
    }

    /**
     * 拨号任务监听器接口
     */
    public interface DialTaskListener {
    }
}
