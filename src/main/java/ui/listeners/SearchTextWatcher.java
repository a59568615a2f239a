/*
 * After each edit, sets FindActivity's confirm text to 取消 when the search box is empty and to 确定
 * otherwise. The other two watcher hooks are empty.
 */
package ui.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.jallavio.cloud_keyuan.ui.FindActivity;

public class SearchTextWatcher implements TextWatcher {
    public final FindActivity activity;

    public SearchTextWatcher(FindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the text from activity.searchInput instead of the Editable argument, so the result
        // always reflects that one field.
        String text = this.activity.searchInput.getText().toString();
        if (TextUtils.isEmpty(text) || text.length() <= 0) {
            this.activity.confirmText.setText("取消");
        } else {
            this.activity.confirmText.setText("确定");
        }
    }
}
