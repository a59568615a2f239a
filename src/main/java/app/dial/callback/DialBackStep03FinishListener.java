/*
 * Click handler for the back arrow of dial-back step 3; it only finishes the activity it was built
 * with.
 */
package app.dial.callback;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.task.DialBackStep03Activity;

/**
 * Back arrow of dial-back step 3: closes it.
 */
public class DialBackStep03FinishListener implements View.OnClickListener {
    private final DialBackStep03Activity activity;

    public DialBackStep03FinishListener(DialBackStep03Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
