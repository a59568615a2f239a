/*
 * Finishes the SelectGaodeCityActivity it was built with whenever the view it is attached to is
 * clicked, closing that screen.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.SelectGaodeCityActivity;

public class GaodeCloseClickListener implements View.OnClickListener{

    public final SelectGaodeCityActivity activity;

    public GaodeCloseClickListener(SelectGaodeCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
