/*
 * Click listener that closes the call-record screen by finishing the activity passed to its
 * constructor.
 */
package app.dial.callback;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.task.CallRecordActivity;

public class CallRecordCloseListener implements View.OnClickListener {
    private final CallRecordActivity activity;

    public CallRecordCloseListener(CallRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
