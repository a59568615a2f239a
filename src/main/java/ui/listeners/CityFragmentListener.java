/*
 * Keeps a reference to CompanySearchActivity for SelectCityFragment's city selection listener. The
 * class body defines no callback method of its own.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.ui.CompanySearchActivity;
import com.jallavio.cloud_keyuan.ui.fragment.SelectCityFragment;

public class CityFragmentListener implements SelectCityFragment.OnCitySelectListener {
    public final CompanySearchActivity activity;

    public CityFragmentListener(CompanySearchActivity companySearchActivity) {
        this.activity = companySearchActivity;
    }
}
