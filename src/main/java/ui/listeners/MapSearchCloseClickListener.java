/*
 * Closes MapSearchActivity when the attached view is clicked by calling finish.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.MapSearchActivity;

public class MapSearchCloseClickListener implements View.OnClickListener {
    public final MapSearchActivity activity;

    public MapSearchCloseClickListener(MapSearchActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.finish();
    }
}
