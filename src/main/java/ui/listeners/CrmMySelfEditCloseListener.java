/*
 * Click listener that closes the screen for editing the user's own customers by finishing the
 * activity it holds.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.CrmMySelfEditActivity;

public class CrmMySelfEditCloseListener implements View.OnClickListener {

    public final CrmMySelfEditActivity activity;

    public CrmMySelfEditCloseListener(CrmMySelfEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
