/*
 * Closes the moveable pledge list screen: a click on the bound view calls finish on the activity
 * given at construction.
 */
package app.companydetail;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.company_detail.MoveablePledgeListActivity;

public class MoveablePledgeListCloseListener implements View.OnClickListener {

    public final MoveablePledgeListActivity activity;

    public MoveablePledgeListCloseListener(MoveablePledgeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
