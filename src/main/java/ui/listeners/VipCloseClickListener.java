/*
 * Finishes the VipCenterActivity it was built with whenever the view it is attached to is clicked,
 * closing that screen.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.VipCenterActivity;

public class VipCloseClickListener implements View.OnClickListener{

    public final VipCenterActivity activity;

    public VipCloseClickListener(VipCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
