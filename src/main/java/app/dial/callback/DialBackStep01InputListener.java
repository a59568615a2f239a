/*
 * Click handler for step 1's limit field. It opens an InputDialog with a number keyboard,
 * prefilled with the field's current text, and on confirm writes the trimmed answer back into
 * activity.limitSecondsInput.
 */
package app.dial.callback;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.jallavio.cloud_keyuan.ui.task.DialBackStep01Activity;

import app.dialog2.InputDialog;

/**
 * Tap on the hang-up limit: asks for the seconds in a number dialog and shows them in the field.
 */
public class DialBackStep01InputListener implements View.OnClickListener {
    private final DialBackStep01Activity activity;

    public DialBackStep01InputListener(DialBackStep01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputDialog dialog = new InputDialog(activity);
        dialog.titleText = "挂机时间限制（秒）";
        dialog.inputType = InputType.TYPE_CLASS_NUMBER;
        // Prefilling lets the user edit the current value. Nothing is saved here;
        // DialBackStep01SetTimeListener stores the value later.
        dialog.text = activity.limitSecondsInput.getText().toString();
        dialog.confirmText = "确定";
        dialog.listener = new InputDialog.InputListener() {
            @Override
            public void onConfirm(String input) {
                // An empty answer leaves the field unchanged, and cancel does nothing either.
                if (!TextUtils.isEmpty(input)) {
                    activity.limitSecondsInput.setText(input.trim());
                }
            }

            @Override
            public void onCancel() {
            }
        };
        dialog.show();
    }
}
