/*
 * Clears the Quanguo selection, sets the shown total to 0 and hides the action menu.
 */
package com.jallavio.cloud_keyuan.ui;

import android.view.View;

public class QuanguoResetClickListener
        implements View.OnClickListener {
    public final QuanguoActivity activity;

    public QuanguoResetClickListener(QuanguoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.listAdapter.clearSelection();
        // The count is set to 0 directly rather than read back from the adapter.
        this.activity.totalSizeView.setText("0");
        this.activity.menuView.setVisibility(View.GONE);
    }
}
