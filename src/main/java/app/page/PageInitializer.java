package app.page;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.task.WebDialTaskActivity;

/**
 * Initial state of the web-dial page: the dial pad starts open.
 */
public class PageInitializer {
    public final WebDialTaskActivity activity;

    public PageInitializer(WebDialTaskActivity activity) {
        this.activity = activity;
        activity.keyboardView.setVisibility(View.VISIBLE);
    }
}
