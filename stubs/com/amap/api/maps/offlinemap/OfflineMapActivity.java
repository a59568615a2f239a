package com.amap.api.maps.offlinemap;

import android.app.Activity;

/**
 * Stand-in: AMap's offline map download screen (AMap's map data can't be had here); an empty screen.
 */
public class OfflineMapActivity extends Activity {
}
