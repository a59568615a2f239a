/*
 * Keeps a reference to CompanySearchActivity for SelectCompanyTypeFragment's selection listener.
 * The class body defines no callback method of its own.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.ui.CompanySearchActivity;
import com.jallavio.cloud_keyuan.ui.fragment.SelectCompanyTypeFragment;

public class CompanyTypeFragmentListener implements SelectCompanyTypeFragment.OnCompanyTypeSelectListener {
    public final CompanySearchActivity activity;

    public CompanyTypeFragmentListener(CompanySearchActivity companySearchActivity) {
        this.activity = companySearchActivity;
    }
}
