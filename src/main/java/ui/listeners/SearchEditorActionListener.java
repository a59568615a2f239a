package ui.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.jallavio.cloud_keyuan.ui.FindActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final FindActivity activity;

    public SearchEditorActionListener(FindActivity activity) {
        this.activity = activity;
    }

    /**
     * Action IDs 0 and 3 are EditorInfo's unspecified and search actions. The search resets to the
     * first page and runs for the search action, or when a key event is present. Returns false in every case.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == 0 || actionId == 3) {
            if (actionId == 3 || keyEvent != null) {
                this.activity.page = 0;
                FindActivity.search(this.activity, false);
                KeyboardUtils.hideSoftInput(this.activity.activity);
            }
            return false;
        }
        return false;
    }
}
