/*
 * Serves as the SelectFinanceFragment.FinanceCallback for CompanySearchActivity, keeping only the
 * activity reference passed to its constructor.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.ui.CompanySearchActivity;
import com.jallavio.cloud_keyuan.ui.fragment.SelectFinanceFragment;

public class CompanyFinanceListener implements SelectFinanceFragment.FinanceCallback{

    public final CompanySearchActivity activity;

    public CompanyFinanceListener(CompanySearchActivity companySearchActivity) {
        this.activity = companySearchActivity;
    }
}
