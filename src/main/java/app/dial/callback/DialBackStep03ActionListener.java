/*
 * Click handler for the wizard's final button. It toasts that dial-back setup is complete and
 * finishes step 3 only; the earlier step screens are not closed here.
 */
package app.dial.callback;

import android.view.View;

import app.util.ToastUtil;

import com.jallavio.cloud_keyuan.ui.task.DialBackStep03Activity;

/**
 * Finish of the wizard: closes the last step.
 */
public class DialBackStep03ActionListener implements View.OnClickListener {
    private final DialBackStep03Activity activity;

    public DialBackStep03ActionListener(DialBackStep03Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.showCenterLongToast("电话回拨设置完成");
        activity.finish();
    }
}
