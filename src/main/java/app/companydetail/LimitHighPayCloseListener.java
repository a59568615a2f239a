/*
 * Closes the limit-high-pay list screen when the bound view is clicked, by finishing the activity
 * it was built with.
 */
package app.companydetail;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.company_detail.LimitHighPayListActivity;

public class LimitHighPayCloseListener
implements  View.OnClickListener{

    public final LimitHighPayListActivity activity;
    public LimitHighPayCloseListener(LimitHighPayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
