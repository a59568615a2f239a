/*
 * Click handler on the VIP center that builds an AgentContactDialog with the fragment's context
 * and shows it. A new dialog is created on every click.
 */
package app.listener2;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.fragment.PersonalVipCenterFragment;

import app.dialog.AgentContactDialog;

public class VipDialogClickListener implements View.OnClickListener {
    public final PersonalVipCenterFragment vipCenterFragment;

    public VipDialogClickListener(PersonalVipCenterFragment vipCenterFragment) {
        this.vipCenterFragment = vipCenterFragment;
    }

    @Override
    public void onClick(View v) {
        AgentContactDialog agentContactDialog = new AgentContactDialog(vipCenterFragment.getContext());
        agentContactDialog.show();
    }
}
