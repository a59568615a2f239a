/*
 * Click handler for the back arrow of dial-back step 1; it only finishes the activity it was built
 * with.
 */
package app.dial.callback;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.task.DialBackStep01Activity;

/**
 * Back arrow of dial-back step 1: closes it.
 */
public class DialBackStep01BackListener implements View.OnClickListener {
    private final DialBackStep01Activity activity;

    public DialBackStep01BackListener(DialBackStep01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
