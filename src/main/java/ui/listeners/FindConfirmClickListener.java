/*
 * Either runs a fresh search or closes the find screen, depending on the confirm button's current
 * label.
 */
package ui.listeners;

import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.jallavio.cloud_keyuan.ui.FindActivity;

public class FindConfirmClickListener implements View.OnClickListener {
    public final FindActivity activity;

    public FindConfirmClickListener(FindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String text = activity.confirmText.getText().toString();
        // Only the exact label "确定" searches. It resets page to 0 before the search and hides the
        // keyboard after it; any other label finishes the screen.
        if ("确定".equals(text)) {
            activity.page = 0;
            FindActivity.search(activity, false);

            KeyboardUtils.hideSoftInput(activity.activity);
        } else {
            activity.finish();
        }

    }
}
