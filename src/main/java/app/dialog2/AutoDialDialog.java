/*
 * Shows a non-cancelable countdown between automatic calls. onStart schedules a CountdownTick that
 * lowers the shared countDown field, updates countText and tipsText, and at zero dismisses the
 * dialog and calls listener.onContinue. The save, WeChat, contact, message and pause buttons
 * cancel that tick but keep the dialog open. Stop and continue dismiss it, and every dismissal
 * runs onStop, which cancels the tick again. Manual continue waits for canContinue, which
 * EnableContinueTask sets, and all button handlers post their work through
 * AppExecutors.runOnMainThread.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallavio.cloud_keyuan.R;

import java.util.Objects;

import app.crm.DensityUtil;
import app.schedule.RepeatTask;
import app.schedule.TaskScheduler;
import app.util.SharedPrefsUtil;
import app.util.ToastUtil;
import app.util.AppExecutors;

public class AutoDialDialog extends Dialog {

    /**
     * Seconds remaining; replaced from preferences in onCreate and decremented in place by
     * CountdownTick.
     */
    public int countDown = 6;

    public TextView countText;
    public TextView tipsText;

    /**
     * onSaveCustomer through onPause arrive after the countdown is cancelled, with the dialog
     * still shown; onStop and onContinue arrive after dismissal.
     */
    public interface AutoDialListener {
        void onSaveCustomer();

        void onAddWechat();

        void onAddContact();

        void onSendMessage();

        void onStop();
        void onPause();
        void onContinue();

    }

    public AutoDialDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);

        new Handler();
    }

    public View saveButton;
    public View wechatButton;
    public View contactButton;
    public View sendButton;
    public View continueButton;
    /**
     * Until EnableContinueTask sets this, continue clicks only show a too-fast toast.
     */
    public boolean canContinue = false;

    public AutoDialListener listener;

    /**
     * Kept so that onStop and cancelCountdown cancel the same instance that onStart scheduled.
     */
    public RepeatTask countdownTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_auto_dial);
        setCancelable(false);

        // Unset means 6. A stored 3 shows 2, 1 and 0 on the first three ticks and continues on the
        // fourth; 0 or less continues on the first tick.
        countDown = SharedPrefsUtil.getInt("user_infos", "count_down_time", 6);

        countText = findViewById(R.id.tv_count_down);
        tipsText = findViewById(R.id.tv_count_down_tips);

        saveButton = findViewById(R.id.tv_save_customer);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppExecutors.runOnMainThread(new Runnable() {
                    public void run() {
                        // Cancelling without dismissing stops the automatic continue; countDown
                        // keeps its value, so a new tick would resume from there.
                        cancelCountdown(AutoDialDialog.this);
                        if (listener != null) {
                            listener.onSaveCustomer();
                        }
                    }
                });
            }
        });

        wechatButton = findViewById(R.id.tv_add_wechat);
        wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppExecutors.runOnMainThread(new Runnable() {
                    public void run() {
                        cancelCountdown(AutoDialDialog.this);
                        if (listener != null) {
                            listener.onAddWechat();
                        }
                    }
                });
            }
        });

        contactButton = findViewById(R.id.tv_add_contact);
        contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppExecutors.runOnMainThread(new Runnable() {
                    public void run() {
                        cancelCountdown(AutoDialDialog.this);
                        if (listener != null) {
                            listener.onAddContact();
                        }
                    }
                });
            }
        });

        sendButton = findViewById(R.id.tv_send_message);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppExecutors.runOnMainThread(new Runnable() {
                    public void run() {
                        cancelCountdown(AutoDialDialog.this);
                        if (listener != null) {
                            listener.onSendMessage();
                        }
                    }
                });
            }
        });

        TextView stopButton = findViewById(R.id.tv_stop);
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppExecutors.runOnMainThread(new Runnable() {
                    public void run() {
                        // Dismissing first runs onStop, which cancels the tick before the listener
                        // hears of the stop.
                        dismiss();
                        if (listener != null) {
                            listener.onStop();
                        }
                    }
                });
            }
        });

        TextView pauseButton = findViewById(R.id.tv_pause);
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppExecutors.runOnMainThread(new Runnable() {
                    public void run() {
                        cancelCountdown(AutoDialDialog.this);
                        if (listener != null) {
                            listener.onPause();
                        }
                    }
                });
            }
        });

        continueButton = findViewById(R.id.btn_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppExecutors.runOnMainThread(new Runnable() {
                    public void run() {
                        // When allowed, dismiss cancels the tick through onStop before onContinue
                        // runs.
                        if (canContinue) {
                            dismiss();
                            if (listener != null) {
                                listener.onContinue();
                            }
                        } else {
                            ToastUtil.show("点击频率过快，请稍后点击！");
                        }
                    }
                });
            }
        });
        // Starts dimmed and disabled, so it takes no clicks until EnableContinueTask restores it.
        continueButton.setAlpha(0.5f);
        continueButton.setEnabled(false);

        TextView continueText = findViewById(R.id.tv_continue);
        // This text stays enabled, so it is where an early tap meets the toast; otherwise it
        // mirrors the continue button.
        continueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppExecutors.runOnMainThread(new Runnable() {
                    public void run() {
                        if (canContinue) {
                            dismiss();
                            if (listener != null) {
                                listener.onContinue();
                            }
                        } else {
                            ToastUtil.show("点击频率过快，请稍后点击！");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreate runs once per instance, so a reshown dialog gets a fresh tick but does not
        // reload countDown.
        countdownTask = new CountdownTick(this);
        TaskScheduler.getInstance().schedule(countdownTask, 1000L);
    }

    @Override
    public void onStop() {
        super.onStop();
        TaskScheduler.getInstance().cancel(countdownTask);
    }

    /**
     * Static so that CountdownTick can cancel through the dialog it holds.
     */
    public static void cancelCountdown(AutoDialDialog dialog){
        TaskScheduler.getInstance().cancel(dialog.countdownTask);
    }

    public void show() {
        super.show();
        Window dialogWindow = this.getWindow();
        Objects.requireNonNull(dialogWindow);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 17 is Gravity.CENTER, -1 is MATCH_PARENT and -2 is WRAP_CONTENT: the window is centered,
        // as wide as the screen and as high as its content.
        lp.gravity = 17;
        lp.width = -1;
        lp.height = -2;
        // The 24dp side padding on the decor view insets the full-width window from both edges;
        // the attributes are set after super.show, once the window is shown.
        this.getWindow().getDecorView().setPadding(DensityUtil.dip2px(24.0F), 0, DensityUtil.dip2px(24.0F), 0);
        this.getWindow().setAttributes(lp);
    }
}
