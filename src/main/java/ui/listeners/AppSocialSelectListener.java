/*
 * Turns the APP choice on the company search screen into the app entry of the search filter,
 * rebuilt on every selection change.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.api.FilterParamJsonDO;
import com.jallavio.cloud_keyuan.ui.CompanySearchActivity;
import com.jallavio.cloud_keyuan.ui.widget.SingleSelectView;

public class AppSocialSelectListener implements SingleSelectView.OnSingleSelectListener {
    public final CompanySearchActivity activity;

    public AppSocialSelectListener(CompanySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectChanged() {
        SingleSelectView.SingleSelectItem selectItem = activity.appSelectView.getSelectItem();
        // A selection becomes a new Social entry with condition "have", the item's label as desc
        // and its value as value. No selection sets app to null, so the filter has no app
        // condition.
        if (selectItem != null) {
            FilterParamJsonDO.Social social = new FilterParamJsonDO.Social();
            social.name = "APP";
            social.condition = "have";
            social.desc = selectItem.label;
            social.value = selectItem.value;
            activity.filterParamJson.app = social;
        } else {
            activity.filterParamJson.app = null;
        }

    }
}
