/*
 * Click handler for the back arrow of dial-back step 2; it only finishes the activity it was built
 * with.
 */
package app.dial.callback;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.task.DialBackStep02Activity;

/**
 * Back arrow of dial-back step 2: closes it.
 */
public class DialBackStep02FinishListener implements View.OnClickListener {
    private final DialBackStep02Activity activity;

    public DialBackStep02FinishListener(DialBackStep02Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
