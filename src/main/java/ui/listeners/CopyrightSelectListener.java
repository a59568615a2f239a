package ui.listeners;

import com.jallavio.cloud_keyuan.api.FilterParamJsonDO;
import com.jallavio.cloud_keyuan.ui.CompanySearchActivity;
import com.jallavio.cloud_keyuan.ui.widget.SingleSelectView;

public class CopyrightSelectListener implements SingleSelectView.OnSingleSelectListener {
    public final CompanySearchActivity activity;

    public CopyrightSelectListener(CompanySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectChanged() {
        SingleSelectView.SingleSelectItem singleSelectItem = activity.productCopyrightSelectView.getSelectItem();
        // No selection clears the filter to null; a selection replaces any earlier entry.
        if (singleSelectItem != null) {
            FilterParamJsonDO.CopyRight copyRight = new FilterParamJsonDO.CopyRight();
            copyRight.name = "作品著作权";
            // Only the presence condition "have" is ever sent from here.
            copyRight.condition = "have";
            copyRight.desc = singleSelectItem.label;
            copyRight.value = singleSelectItem.value;
            activity.filterParamJson.product_copyright = copyRight;
        } else {
            activity.filterParamJson.product_copyright = null;
        }

    }
}
