/*
 * Click handler on the VIP center that opens a fixed help page in H5WebviewActivity, using the
 * fragment's context.
 */
package app.listener2;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.privevia.assemble.base.H5WebviewActivity;
import com.jallavio.cloud_keyuan.ui.fragment.PersonalVipCenterFragment;

public final class VipHelpClickListener implements View.OnClickListener {
    public final PersonalVipCenterFragment vipCenterFragment;

    @Override
    public final void onClick(View v) {
        // The fragment is held as a plain Fragment only so that getContext can be called.
        Fragment fragment = this.vipCenterFragment;
        H5WebviewActivity.start(fragment.getContext(), "http://cms.appvendor.example/content/page?id=270");
    }

    public VipHelpClickListener(PersonalVipCenterFragment personalVipCenterFragment) {
        vipCenterFragment = personalVipCenterFragment;
    }
}
