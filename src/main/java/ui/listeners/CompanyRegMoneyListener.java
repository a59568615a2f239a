/*
 * Serves as the SelectRegMoneyFragment.RegMoneyCallback for CompanySearchActivity, keeping only
 * the activity reference passed to its constructor.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.ui.CompanySearchActivity;
import com.jallavio.cloud_keyuan.ui.fragment.SelectRegMoneyFragment;

public class CompanyRegMoneyListener implements SelectRegMoneyFragment.RegMoneyCallback{

    public final CompanySearchActivity activity;

    public CompanyRegMoneyListener(CompanySearchActivity companySearchActivity) {
        this.activity = companySearchActivity;
    }
}
