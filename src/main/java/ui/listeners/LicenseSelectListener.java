/*
 * Applies the licenses picked in the license fragment to the company search screen. It shows their
 * names, closes the right-hand drawer, and replaces the license filter with a new list of those
 * names.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.api.FilterParamJsonDO;
import com.jallavio.cloud_keyuan.api.LicenseDO;
import com.jallavio.cloud_keyuan.ui.CompanySearchActivity;
import com.jallavio.cloud_keyuan.ui.fragment.SelectLicenseFragment;

import java.util.ArrayList;
import java.util.List;

public class LicenseSelectListener implements SelectLicenseFragment.LicenseSelectCallback {

    public final CompanySearchActivity activity;

    public LicenseSelectListener(CompanySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showLicenses(List<LicenseDO> list) {
        StringBuilder sb = new StringBuilder();
        for (LicenseDO l : list) {
            // A separator follows each name, so licenses A and B display as "A | B | " with a
            // trailing separator, and an empty list sets the label to an empty string.
            sb.append(l.name).append(" | ");
        }
        activity.licenseText.setText(sb.toString());
        activity.drawerLayout.closeDrawer(activity.slideRightLayout, true);

        // The new License object replaces any earlier filter, so deselected licenses are dropped.
        FilterParamJsonDO.License license = new FilterParamJsonDO.License();
        license.list = new ArrayList<>();
        for (LicenseDO l : list) {
            license.list.add(l.name);
        }
        activity.filterParamJson.license = license;
    }
}
