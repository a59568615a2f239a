package ui.listeners;

import com.jallavio.cloud_keyuan.api.FilterParamJsonDO;
import com.jallavio.cloud_keyuan.ui.CompanySearchActivity;
import com.jallavio.cloud_keyuan.ui.widget.SingleSelectView;

public class CompanyPatentListener implements SingleSelectView.OnSingleSelectListener {
    public final CompanySearchActivity activity;

    public CompanyPatentListener(CompanySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectChanged() {
        SingleSelectView.SingleSelectItem selectItem = activity.patentSelectView.getSelectItem();
        if (selectItem != null) {
            // name and condition are fixed strings, while desc and value come from the selected
            // item's label and value. The object is recreated on every call.
            FilterParamJsonDO.CopyRight patent = new FilterParamJsonDO.CopyRight();
            patent.name = "专利";
            patent.condition = "have";
            patent.desc = selectItem.label;
            patent.value = selectItem.value;
            activity.filterParamJson.patent = patent;
        } else {
            // null removes the patent condition instead of keeping the last selection.
            activity.filterParamJson.patent = null;
        }
    }
}
