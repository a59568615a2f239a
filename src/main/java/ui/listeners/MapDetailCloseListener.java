/*
 * Closes the map search detail screen when the close view is tapped, with no other state change.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.MapSearchDetailActivity;

public class MapDetailCloseListener implements View.OnClickListener {
    public final MapSearchDetailActivity activity;

    public MapDetailCloseListener(MapSearchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
