package app.listener2;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.VipCenterActivity;
import com.jallavio.cloud_keyuan.ui.fragment.MineFragment;

import app.crm.UserSession;

/**
 * Sends a logged-in user to the VIP center and asks anyone else to log in. Both paths use the
 * fragment's context, and only the login state decides which one runs.
 */
public class MineMemberClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public MineMemberClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onClick(View view) {
        if (UserSession.isLoggedIn()) {
            VipCenterActivity.start(fragment.getContext());
        } else {
            app.crm.UserSession.openLogin(fragment.getContext(), null);
        }
    }
}
