package app.dial.callback;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.task.DialBackStep00Activity;

import accessibility.AutoStartHelper;

/**
 * Opens the system accessibility settings, where the hang-up service is switched on.
 */
public class DialBackStep00AccessibilityListener implements View.OnClickListener {
    private final DialBackStep00Activity activity;

    public DialBackStep00AccessibilityListener(DialBackStep00Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The button text is refreshed in onResume when the user comes back.
        AutoStartHelper.openAccessibilitySettings(activity);
    }
}
