/*
 * Applies a select-all check box to the nearby-points list: each GaodeDO in the adapter takes the
 * box's checked state, then the list is redrawn and the selected count is updated.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import android.widget.CompoundButton;

import com.jallavio.cloud_keyuan.api.GaodeDO;

import java.util.Iterator;

public class MapNearbySelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final MapNearbyFragment fragment;

    public MapNearbySelectAllListener(MapNearbyFragment mapNearbyFragment) {
        this.fragment = mapNearbyFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MapNearbyFragment.ListAdapter adapter = fragment.listAdapter;
        // The flags are written directly on the items, so nothing changes on screen until the two
        // calls after the loop.
        Iterator it = adapter.items.iterator();
        while (it.hasNext()) {
            ((GaodeDO) it.next()).isSelect = isChecked;
        }
        adapter.notifyDataSetChanged();
        adapter.updateSelectedCount();
    }


}
