/*
 * A LinearLayout that offers setters for a sign-tap listener and for hint visibility, using
 * SignAdapter's callback type.
 */
package com.privevia.user.sign;

import android.widget.LinearLayout;

public class SignView extends LinearLayout {
    public void setOnSignClickListener(SignAdapter.SignClickListener clickListener) {
        throw null;
    }

    public void setHintTextVisiable(boolean show) {
        throw null;
    }

    protected SignView() {
        super(null);
    }
}
