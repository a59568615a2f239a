/*
 * Closes the penalty list screen: a click on the bound view calls finish on the activity given at
 * construction.
 */
package app.companydetail;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.company_detail.PenaltyListActivity;

public class PenaltyCloseListener implements View.OnClickListener {

    public final PenaltyListActivity activity;

    public PenaltyCloseListener(PenaltyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
