/*
 * Switches between the result list and the map. It uses INVISIBLE rather than GONE, so the hidden
 * view keeps its layout space.
 */
package app.listener2;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.fragment.MapNearbyFragment;

public class MapToggleListener implements View.OnClickListener {

    public final MapNearbyFragment fragment;

    public MapToggleListener(MapNearbyFragment mapNearbyFragment) {
        this.fragment=mapNearbyFragment;
    }

    @Override
    public void onClick(View view) {
        // Any state other than VISIBLE, including GONE, counts as hidden, so the next click shows
        // the list.
        if (fragment.refreshRecyclerView.getVisibility()
                == View.VISIBLE) {
            fragment.refreshRecyclerView.setVisibility(View.INVISIBLE);
            fragment.mapView.setVisibility(View.VISIBLE);
        } else {
            fragment.refreshRecyclerView.setVisibility(View.VISIBLE);
            fragment.mapView.setVisibility(View.INVISIBLE);
        }
    }
}
