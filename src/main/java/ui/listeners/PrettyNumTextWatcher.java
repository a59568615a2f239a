/*
 * Enables MobilePrettyNumActivity's inputButton while the watched text is non-empty and disables
 * it when empty, recoloring it to match. Only onTextChanged acts; the before and after hooks are
 * empty.
 */
package ui.listeners;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.jallavio.cloud_keyuan.ui.MobilePrettyNumActivity;

public class PrettyNumTextWatcher implements TextWatcher {
    public final MobilePrettyNumActivity activity;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public PrettyNumTextWatcher(MobilePrettyNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Tests the whole current text, not just the change. Typing one character gives an enabled
        // #1646D5 button, and deleting back to empty gives a disabled #d0d0d0 one.
        if (!TextUtils.isEmpty(charSequence)) {
            this.activity.inputButton.setEnabled(true);
            this.activity.inputButton.setBackgroundColor(Color.parseColor("#1646D5"));
            return;
        }
        this.activity.inputButton.setEnabled(false);
        this.activity.inputButton.setBackgroundColor(Color.parseColor("#d0d0d0"));
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
