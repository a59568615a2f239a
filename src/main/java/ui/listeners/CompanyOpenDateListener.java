/*
 * Serves as the SelectOpenDateFragment.OpenDateCallback for CompanySearchActivity, keeping only
 * the activity reference passed to its constructor.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.ui.CompanySearchActivity;
import com.jallavio.cloud_keyuan.ui.fragment.SelectOpenDateFragment;

public class CompanyOpenDateListener implements SelectOpenDateFragment.OpenDateCallback{

    public final CompanySearchActivity activity;

    public CompanyOpenDateListener(CompanySearchActivity companySearchActivity) {
        this.activity = companySearchActivity;
    }
}
