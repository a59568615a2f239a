/*
 * Copies the value of every item picked in the insured multi-select on CompanySearchActivity into
 * filterParamJson.insured.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.api.FilterParamJsonDO;
import com.jallavio.cloud_keyuan.ui.CompanySearchActivity;
import com.jallavio.cloud_keyuan.ui.widget.MoreSelectView;

import java.util.ArrayList;
import java.util.List;

public class CompanyInsuredListener implements MoreSelectView.OnMoreSelectListener {
    public final CompanySearchActivity activity;

    public CompanyInsuredListener(CompanySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectChanged() {
        List<MoreSelectView.SelectItem> items = activity.insuredSelectView.getSelectItems();
        // A new Insured replaces the old one on every change. With nothing selected, the filter
        // holds an empty list, not null, unlike the single-select listeners.
        FilterParamJsonDO.Insured insured = new FilterParamJsonDO.Insured();
        insured.list = new ArrayList<>();
        // Values keep the order that getSelectItems returns them in. Two picked items with values
        // a and b give the list [a, b].
        for (MoreSelectView.SelectItem item : items) {
            insured.list.add(item.value);
        }
        activity.filterParamJson.insured = insured;
    }
}
