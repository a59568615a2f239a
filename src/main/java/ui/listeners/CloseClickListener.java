/*
 * Finishes the QuanguoSelectCityActivity it was built with whenever the view it is attached to is
 * clicked, closing that screen.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.QuanguoSelectCityActivity;

public class CloseClickListener implements View.OnClickListener {
    public final QuanguoSelectCityActivity activity;

    public CloseClickListener(QuanguoSelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
