/*
 * Close button handler for the court notice list. A tap only calls finish() on
 * CourtNoticeListActivity, which ends that screen.
 */
package app.companydetail;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.company_detail.CourtNoticeListActivity;

public class CourtNoticeCloseListener implements View.OnClickListener {
    public final CourtNoticeListActivity activity;

    public CourtNoticeCloseListener(CourtNoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
