/*
 * Mirrors the brand single-select on CompanySearchActivity into the brand entry of its shared
 * filterParamJson. A selection replaces any earlier entry, and clearing the selection removes it.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.api.FilterParamJsonDO;
import com.jallavio.cloud_keyuan.ui.CompanySearchActivity;
import com.jallavio.cloud_keyuan.ui.widget.SingleSelectView;

public class CompanyCopyrightBrandListener implements SingleSelectView.OnSingleSelectListener {
    public final CompanySearchActivity activity;

    public CompanyCopyrightBrandListener(CompanySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectChanged() {
        // The selection is read from the view when the callback fires, so the filter follows the
        // latest choice, not one captured earlier.
        SingleSelectView.SingleSelectItem selectItem = activity.brandSelectView.getSelectItem();
        if (selectItem != null) {
            FilterParamJsonDO.CopyRight brand = new FilterParamJsonDO.CopyRight();
            brand.name = "商标";
            brand.condition = "have";
            brand.desc = selectItem.label;
            brand.value = selectItem.value;
            activity.filterParamJson.brand = brand;
        } else {
            // Storing null drops the brand condition entirely instead of keeping the previous
            // choice.
            activity.filterParamJson.brand = null;
        }
    }
}
