/*
 * Closes the map screen by finishing the whole activity that hosts MapNearbyFragment, not just the
 * fragment.
 */
package app.listener2;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.fragment.MapNearbyFragment;

public class MapCloseListener implements View.OnClickListener {

    public final MapNearbyFragment fragment;

    public MapCloseListener(MapNearbyFragment mapNearbyFragment) {
        this.fragment=mapNearbyFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
