/*
 * Turns the Weibo choice on the company search screen into the weibo entry of the search filter,
 * rebuilt on every selection change.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.api.FilterParamJsonDO;
import com.jallavio.cloud_keyuan.ui.CompanySearchActivity;
import com.jallavio.cloud_keyuan.ui.widget.SingleSelectView;

public class WeiboSelectListener implements SingleSelectView.OnSingleSelectListener {

    public final CompanySearchActivity activity;

    public WeiboSelectListener(CompanySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectChanged() {
        SingleSelectView.SingleSelectItem selectItem = activity.weiboSelectView.getSelectItem();
        // A selection becomes a new Social entry with condition "have", the item's label as desc
        // and its value as value. No selection sets weibo to null, so the filter has no weibo
        // condition.
        if (selectItem != null) {
            FilterParamJsonDO.Social social = new FilterParamJsonDO.Social();
            social.name = "微博";
            social.condition = "have";
            social.desc = selectItem.label;
            social.value = selectItem.value;
            activity.filterParamJson.weibo = social;
        } else {
            activity.filterParamJson.weibo = null;
        }

    }
}
