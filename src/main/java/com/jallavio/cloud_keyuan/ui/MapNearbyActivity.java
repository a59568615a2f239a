/*
 * Hosts MapNearbyFragment over the window's content root under the tag "附近客源", with a transparent
 * status bar.
 */
package com.jallavio.cloud_keyuan.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.ui.fragment.MapNearbyFragment;

import app.util.FragmentUtil;
import app.util.StatusBarUtil;

public class MapNearbyActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_map_nearby);
        StatusBarUtil.makeStatusBarTransparent(this);

        MapNearbyFragment mapNearbyFragment = new MapNearbyFragment();
        FragmentUtil.replaceFragment(getSupportFragmentManager(), mapNearbyFragment, "附近客源", android.R.id.content);
    }
}
