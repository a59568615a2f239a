/*
 * Close button handler for the court hearing notice list. A tap only calls finish() on
 * CourtOpenNoticeListActivity, which ends that screen.
 */
package app.companydetail;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.company_detail.CourtOpenNoticeListActivity;

public class CourtOpenNoticeCloseListener implements View.OnClickListener {
    public final CourtOpenNoticeListActivity activity;

    public CourtOpenNoticeCloseListener(CourtOpenNoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
