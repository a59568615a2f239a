/*
 * Closes the patent list screen: a click on the bound view calls finish on the activity passed to
 * the constructor.
 */
package app.companydetail;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.company_detail.PatentListActivity;

public class PatentListCloseListener implements View.OnClickListener {

    public final PatentListActivity activity;

    public PatentListCloseListener(PatentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
