package ui.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.jallavio.cloud_keyuan.ui.FindActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final FindActivity activity;

    public SearchEditorActionListener(FindActivity activity) {
        this.activity = activity;
    }

    /**
     * Only IME_NULL (0) and IME_ACTION_SEARCH (3) are handled. The search resets to the first page
     * and runs for the search action, or when a key event is present. Returns false in every case.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || keyEvent != null) {
                this.activity.page = 0;
                FindActivity.search(this.activity, false);
                KeyboardUtils.hideSoftInput(this.activity.activity);
            }
            return false;
        }
        return false;
    }
}
