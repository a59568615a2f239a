/*
 * Finishes the MobileSearchActivity it was built with whenever the view it is attached to is
 * clicked, closing that screen.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.MobileSearchActivity;

public class MobileSearchCloseListener implements View.OnClickListener{

    public final MobileSearchActivity activity;

    public MobileSearchCloseListener(MobileSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
