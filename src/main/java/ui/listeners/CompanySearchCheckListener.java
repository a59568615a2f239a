/*
 * Copies each checked-state change of a compound button into CompanySearchActivity.scopeOnly. The
 * flag is only written on a change and is never read back from the button here.
 */
package ui.listeners;

import android.widget.CompoundButton;

import com.jallavio.cloud_keyuan.ui.CompanySearchActivity;

public class CompanySearchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CompanySearchActivity activity;

    public CompanySearchCheckListener(CompanySearchActivity companySearchActivity) {
        this.activity = companySearchActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.activity.scopeOnly = isChecked;
    }
}
