/*
 * Click handler for the back arrow of the dial-back intro screen; it only finishes the activity it
 * was built with.
 */
package app.dial.callback;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.task.DialBackStep00Activity;

/**
 * Back arrow of the dial-back intro: closes it.
 */
public class DialBackStep00BackListener implements View.OnClickListener {
    private final DialBackStep00Activity activity;

    public DialBackStep00BackListener(DialBackStep00Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
