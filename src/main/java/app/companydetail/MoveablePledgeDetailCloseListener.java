/*
 * Closes the moveable pledge detail screen: a click on the bound view calls finish on the activity
 * passed to the constructor.
 */
package app.companydetail;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.company_detail.MoveablePledgeDetailActivity;

public class MoveablePledgeDetailCloseListener implements View.OnClickListener {

    public final MoveablePledgeDetailActivity activity;

    public MoveablePledgeDetailCloseListener(MoveablePledgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
