package ui.listeners;

import com.jallavio.cloud_keyuan.api.FilterParamJsonDO;
import com.jallavio.cloud_keyuan.ui.CompanySearchActivity;
import com.jallavio.cloud_keyuan.ui.widget.SingleSelectView;

public class CompanyIcpListener implements SingleSelectView.OnSingleSelectListener {
    public final CompanySearchActivity activity;

    public CompanyIcpListener(CompanySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectChanged() {
        SingleSelectView.SingleSelectItem selectItem = activity.icpSelectView.getSelectItem();
        if (selectItem != null) {
            // name and condition are constants, while desc and value copy the selected item's
            // label and value. A new object is made each time, so earlier entries are never
            // modified.
            FilterParamJsonDO.CopyRight icp = new FilterParamJsonDO.CopyRight();
            icp.name = "网站备案";
            icp.condition = "have";
            icp.desc = selectItem.label;
            icp.value = selectItem.value;
            activity.filterParamJson.icp = icp;
        } else {
            // null removes the ICP condition rather than leaving the last choice in place.
            activity.filterParamJson.icp = null;
        }
    }
}
