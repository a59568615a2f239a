/*
 * Finishes the GongxuDetailActivity it was built with whenever the view it is attached to is
 * clicked, closing the detail screen.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.GongxuDetailActivity;

public class GongxuBackClickListener implements View.OnClickListener{

    public final GongxuDetailActivity activity;

    public GongxuBackClickListener(GongxuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
