/*
 * Clears the province, city and county selection on the city selection activity. It unmarks each
 * selected item, refreshes whichever adapters exist, nulls the three selection fields and then
 * updates the summary text.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.SelectGaodeCityActivity;

/**
 * 清空选择点击监听器
 */
public class ClearSelectionClickListener implements View.OnClickListener {
    public final SelectGaodeCityActivity activity;
    
    public ClearSelectionClickListener(SelectGaodeCityActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // 清空所有选择
        if (activity.selectedProvince != null) {
            activity.selectedProvince.isSelect = false;
        }
        if (activity.provinceAdapter != null) {
            activity.provinceAdapter.notifyDataSetChanged();
        }
        if (activity.selectedCounty != null) {
            activity.selectedCounty.isSelect = false;
        }
        if (activity.countyAdapter != null) {
            activity.countyAdapter.refresh();
        }
        if (activity.selectedCity != null) {
            activity.selectedCity.isSelect = false;
        }
        if (activity.cityAdapter != null) {
            activity.cityAdapter.refresh();
        }
        // The fields are nulled only after the items were unmarked, because unmarking needs the
        // references. updateSelectedText runs last so it sees the cleared state.
        activity.selectedProvince = null;
        activity.selectedCity = null;
        activity.selectedCounty = null;
        activity.updateSelectedText();
    }
}
