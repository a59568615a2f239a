/*
 * Click handler that parses the seconds in step 1's limit field and stores them with
 * DensityUtil.setCallLimit. It shows a success toast, or asks for a valid number.
 */
package app.dial.callback;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.task.DialBackStep01Activity;

import app.crm.DensityUtil;
import app.util.ToastUtil;

/**
 * Saves the hang-up limit typed in the field (whole seconds above 0) as the call limit.
 */
public class DialBackStep01SetTimeListener implements View.OnClickListener {
    private final DialBackStep01Activity activity;

    public DialBackStep01SetTimeListener(DialBackStep01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int seconds;
        try {
            seconds = Integer.parseInt(activity.limitSecondsInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Empty, non-numeric or out-of-int-range text becomes 0 and falls into the same
            // rejection as zero or negatives. For example, " 15 " saves 15, while "abc" or "-3"
            // shows the error.
            seconds = 0;
        }
        if (seconds <= 0) {
            ToastUtil.showCenterLongToast("请输入正确的秒数");
            return;
        }
        DensityUtil.setCallLimit(seconds);
        ToastUtil.showCenterLongToast("设置成功");
    }
}
