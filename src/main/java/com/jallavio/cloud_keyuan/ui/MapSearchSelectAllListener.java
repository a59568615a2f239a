/*
 * Select-all checkbox handler for the map search list. Each GaodeDO item's isSelect takes the box
 * state, then the list is redrawn and the adapter refreshes its select-all label.
 */
package com.jallavio.cloud_keyuan.ui;

import android.widget.CompoundButton;

import com.jallavio.cloud_keyuan.api.GaodeDO;

public class MapSearchSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final MapSearchActivity activity;

    public MapSearchSelectAllListener(MapSearchActivity mapSearchActivity) {
        this.activity = mapSearchActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MapSearchActivity.ListAdapter adapter = activity.adapter;
        for (GaodeDO o : adapter.items) {
            o.isSelect = isChecked;
        }
        adapter.notifyDataSetChanged();
        adapter.updateSelectAllText();
    }
}
