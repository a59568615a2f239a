/*
 * Closes the license list screen when the bound view is clicked, by finishing the activity it was
 * built with.
 */
package app.companydetail;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.company_detail.LicenseListActivity;

public class LicenseCloseListener
implements  View.OnClickListener{

    public final LicenseListActivity activity;
    public LicenseCloseListener(LicenseListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
