/*
 * Finishes the given list screen from a click. The listener keeps the activity passed at
 * construction, and every click on its view calls finish on it.
 */
package app.companydetail;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.company_detail.SetCaseInfoListActivity;

/**
 * Closes the court case (立案信息) list screen on click.
 */
public class SetCaseInfoListCloser implements View.OnClickListener {
    public final SetCaseInfoListActivity activity;

    public SetCaseInfoListCloser(SetCaseInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
