/*
 * Click handler that reruns the CRM page's search by calling the static CrmFragment.applySearch on
 * the fragment it was built with.
 */
package app.listener2;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.fragment.CrmFragment;

public class CrmRefreshClickListener implements View.OnClickListener {
    public final CrmFragment crmFragment;

    public CrmRefreshClickListener(CrmFragment crmFragment) {
        this.crmFragment = crmFragment;
    }

    @Override
    public void onClick(View v) {
        CrmFragment.applySearch(crmFragment);
    }
}
