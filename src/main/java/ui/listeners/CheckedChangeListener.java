/*
 * Copies the switch state into the search screen's companyNameOnly flag: true while checked, false
 * once unchecked. Nothing else happens on the change.
 */
package ui.listeners;

import android.widget.CompoundButton;

import com.jallavio.cloud_keyuan.ui.CompanySearchActivity;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CompanySearchActivity activity;

    public CheckedChangeListener(CompanySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.companyNameOnly = isChecked;
    }
}
