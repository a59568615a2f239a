/*
 * Closes the tax-illegal list screen when the bound view is clicked, by finishing the activity it
 * was built with.
 */
package app.companydetail;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.company_detail.TaxIllegalListActivity;

public class TaxIllegalCloseListener
implements  View.OnClickListener{

    public final TaxIllegalListActivity activity;
    public TaxIllegalCloseListener(TaxIllegalListActivity activity) {
        this.activity = activity;
    }
 
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
