/*
 * Lets the user pick an add-friend interval, either from three presets (5, 10 and 15) or from a
 * typed whole number. Each choice is passed to the listener field, cast to
 * WechatAddTaskActivity.WechatIntervalCallback, and the dialog then dismisses. If listener is
 * null, every option just closes the dialog. show() centers the window at full width with 24 dp
 * side padding.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.ui.task.WechatAddTaskActivity;

import java.util.Objects;

import app.crm.DensityUtil;

public class WechatIntervalDialog extends Dialog {

    /**
     * Must also implement WechatAddTaskActivity.WechatIntervalCallback, because every handler
     * casts it to that type, and the cast throws ClassCastException otherwise.
     */
    public IntervalPickListener listener;
    public TextView fiveView;
    public TextView tenView;
    public TextView fifteenView;
    public TextView customView;
    public EditText intervalInput;

    public WechatIntervalDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_wechat_interval_layout);

        fiveView = findViewById(R.id.tv_interval_5);
        tenView = findViewById(R.id.tv_interval_10);
        fifteenView = findViewById(R.id.tv_interval_15);
        customView = findViewById(R.id.tv_interval_custom);
        intervalInput = findViewById(R.id.et_interval);

        fiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check skips the callback but still dismisses, so a preset click always
                // closes the dialog.
                if (listener != null) {
                    ((WechatAddTaskActivity.WechatIntervalCallback) listener).onIntervalSelected(5);
                }
                dismiss();
            }
        });

        tenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    ((WechatAddTaskActivity.WechatIntervalCallback) listener).onIntervalSelected(10);
                }
                dismiss();
            }
        });

        fifteenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    ((WechatAddTaskActivity.WechatIntervalCallback) listener).onIntervalSelected(15);
                }
                dismiss();
            }
        });

        customView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When listener is null, the typed text is never read and the dialog simply
                // closes.
                if (listener != null) {
                    // The text must parse as a decimal int. Empty or non-numeric input leaves the
                    // dialog open without calling the listener. Values like
                    // "0" or "-3" pass through unchanged.
                    String intervalStr = intervalInput.getText().toString();
                    int interval;
                    try {
                        interval = Integer.parseInt(intervalStr);
                    } catch (NumberFormatException e) {
                        // Returning here skips the dismiss() below, which is why invalid input
                        // keeps the dialog open.
                        return;
                    }
                    ((WechatAddTaskActivity.WechatIntervalCallback) listener).onIntervalSelected(interval);
                }
                dismiss();
            }
        });

    }

    @Override
    public void show() {
        // The width, height and gravity are applied by setAttributes after super.show().
        super.show();
        Window dialogWindow = Objects.requireNonNull(this.getWindow());
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(DensityUtil.dpToPx(24), 0, DensityUtil.dpToPx(24),0);

        getWindow().setAttributes(lp);
    }

    /**
     * Declares no methods, so any object passed as listener has to implement the callback
     * interface as well.
     */
    public interface IntervalPickListener {
    }

}
