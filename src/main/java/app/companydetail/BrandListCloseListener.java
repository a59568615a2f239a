/*
 * Closes the brand list screen: a click on the bound view calls finish on the activity passed to
 * the constructor.
 */
package app.companydetail;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.company_detail.BrandListActivity;

public class BrandListCloseListener implements View.OnClickListener {

    public final BrandListActivity activity;

    public BrandListCloseListener(BrandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
