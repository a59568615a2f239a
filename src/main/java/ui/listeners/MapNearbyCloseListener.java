/*
 * Closes MapNearbySelectActivity by calling finish on it when the bound view is tapped.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.MapNearbySelectActivity;

/**
 * 地图附近关闭监听器
 */
public class MapNearbyCloseListener implements View.OnClickListener {
    public final MapNearbySelectActivity activity;
    
    public MapNearbyCloseListener(MapNearbySelectActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
