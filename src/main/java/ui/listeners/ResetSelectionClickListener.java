/*
 * Clears the province, city and county chosen in QuanguoSelectCityActivity. It unmarks each
 * selected item's isSelect flag and refreshes whichever adapters exist. It then nulls the three
 * static selections and calls refreshSelectedPath to update the shown path.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.QuanguoSelectCityActivity;

public class ResetSelectionClickListener implements View.OnClickListener{

    public final QuanguoSelectCityActivity activity;

    public ResetSelectionClickListener(QuanguoSelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Flags are cleared before the references are dropped; otherwise the item objects would
        // keep isSelect true after being deselected.
        if (QuanguoSelectCityActivity.selectedProvince != null) {
            QuanguoSelectCityActivity.selectedProvince.isSelect = false;
        }
        // An adapter may not exist yet, so each refresh is null-guarded.
        if (activity.provinceAdapter != null) {
            activity.provinceAdapter.notifyDataSetChanged();
        }
        if (QuanguoSelectCityActivity.selectedCounty != null) {
            QuanguoSelectCityActivity.selectedCounty.isSelect = false;
        }
        if (activity.countyAdapter != null) {
            activity.countyAdapter.refresh();
        }
        if (QuanguoSelectCityActivity.selectedCity != null) {
            QuanguoSelectCityActivity.selectedCity.isSelect = false;
        }
        if (activity.cityAdapter != null) {
            activity.cityAdapter.refresh();
        }
        // These selections are static, so clearing them affects every reader of
        // QuanguoSelectCityActivity's state, not just this instance.
        QuanguoSelectCityActivity.selectedProvince = null;
        QuanguoSelectCityActivity.selectedCity = null;
        QuanguoSelectCityActivity.selectedCounty = null;
        activity.refreshSelectedPath();
    }
}
