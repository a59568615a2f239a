/*
 * Opens the login screen with the fragment's context only when no user is logged in. Clicks from a
 * logged-in user do nothing. The second argument is passed as null.
 */
package app.listener2;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.fragment.MineFragment;

import app.crm.UserSession;

public class MineLoginClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public MineLoginClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onClick(View view) {
        if (!UserSession.isLoggedIn()) {
            app.crm.UserSession.openLogin(fragment.getContext(), null);
        }
    }
}
