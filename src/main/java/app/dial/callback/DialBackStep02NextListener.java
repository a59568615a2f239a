/*
 * Click handler that moves the dial-back wizard from step 2 to step 3, passing step 2's taskId
 * along so the last step works on the same task.
 */
package app.dial.callback;

import android.view.View;
import android.content.Intent;

import com.jallavio.cloud_keyuan.ui.task.DialBackStep02Activity;
import com.jallavio.cloud_keyuan.ui.task.DialBackStep03Activity;

/**
 * Next: opens DialBackStep03Activity for the same task.
 */
public class DialBackStep02NextListener implements View.OnClickListener {
    private final DialBackStep02Activity activity;

    public DialBackStep02NextListener(DialBackStep02Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DialBackStep03Activity.class);
        intent.putExtra("EXTRA_TASK_ID", activity.taskId);
        activity.startActivity(intent);
    }
}
