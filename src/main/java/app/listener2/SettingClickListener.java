/*
 * Opens SettingActivity through ActivityLauncher using the fragment's context. No login or VIP
 * check is made first.
 */
package app.listener2;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.SettingActivity;
import com.jallavio.cloud_keyuan.ui.fragment.MineFragment;

import common.ActivityLauncher;

public class SettingClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public SettingClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher.startActivity(fragment.getContext(), SettingActivity.class);
    }
}
