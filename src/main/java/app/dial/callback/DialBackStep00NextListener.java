/*
 * Click handler that moves the dial-back wizard from the intro screen to step 1, passing the
 * intro's taskId along so the next step works on the same task.
 */
package app.dial.callback;

import android.view.View;
import android.content.Intent;

import com.jallavio.cloud_keyuan.ui.task.DialBackStep00Activity;
import com.jallavio.cloud_keyuan.ui.task.DialBackStep01Activity;

/**
 * Next: opens DialBackStep01Activity for the same task.
 */
public class DialBackStep00NextListener implements View.OnClickListener {
    private final DialBackStep00Activity activity;

    public DialBackStep00NextListener(DialBackStep00Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DialBackStep01Activity.class);
        // Every Next listener in the wizard passes the task under this same "EXTRA_TASK_ID" key.
        intent.putExtra("EXTRA_TASK_ID", activity.taskId);
        activity.startActivity(intent);
    }
}
