/*
 * Closes the operation abnormal list screen: a click on the bound view calls finish on the
 * activity passed to the constructor.
 */
package app.companydetail;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.company_detail.OperationAbnormalListActivity;

public class OperationAbnormalCloseListener implements View.OnClickListener {

    public final OperationAbnormalListActivity activity;

    public OperationAbnormalCloseListener(OperationAbnormalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
