/*
 * Click handler that moves the dial-back wizard from step 1 to step 2, passing step 1's taskId
 * along so the next step works on the same task.
 */
package app.dial.callback;

import android.view.View;
import android.content.Intent;

import com.jallavio.cloud_keyuan.ui.task.DialBackStep01Activity;
import com.jallavio.cloud_keyuan.ui.task.DialBackStep02Activity;

/**
 * Next: opens DialBackStep02Activity for the same task.
 */
public class DialBackStep01NextListener implements View.OnClickListener {
    private final DialBackStep01Activity activity;

    public DialBackStep01NextListener(DialBackStep01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DialBackStep02Activity.class);
        intent.putExtra("EXTRA_TASK_ID", activity.taskId);
        activity.startActivity(intent);
    }
}
