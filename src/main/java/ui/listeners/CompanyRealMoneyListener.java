/*
 * Serves as the SelectRealMoneyFragment.RealMoneyCallback for CompanySearchActivity, keeping only
 * the activity reference that its constructor receives.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.ui.CompanySearchActivity;
import com.jallavio.cloud_keyuan.ui.fragment.SelectRealMoneyFragment;

public class CompanyRealMoneyListener implements SelectRealMoneyFragment.RealMoneyCallback{

    public final CompanySearchActivity activity;

    public CompanyRealMoneyListener(CompanySearchActivity companySearchActivity) {
        this.activity = companySearchActivity;
    }
}
