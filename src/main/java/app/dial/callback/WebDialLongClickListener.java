/*
 * Long-press handler that clears the web-dial screen's phone number; returning true consumes the
 * press, so no ordinary click follows.
 */
package app.dial.callback;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.task.WebDialTaskActivity;

public class WebDialLongClickListener implements View.OnLongClickListener {
    private final WebDialTaskActivity activity;

    public WebDialLongClickListener(WebDialTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.setPhoneNumber("");
        return true;
    }
}
