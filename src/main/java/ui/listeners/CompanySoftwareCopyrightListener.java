package ui.listeners;

import com.jallavio.cloud_keyuan.api.FilterParamJsonDO;
import com.jallavio.cloud_keyuan.ui.CompanySearchActivity;
import com.jallavio.cloud_keyuan.ui.widget.SingleSelectView;

public class CompanySoftwareCopyrightListener implements SingleSelectView.OnSingleSelectListener {
    public final CompanySearchActivity activity;

    public CompanySoftwareCopyrightListener(CompanySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectChanged() {
        SingleSelectView.SingleSelectItem selectItem = activity.softwareCopyrightSelectView.getSelectItem();
        if (selectItem != null) {
            // Only desc and value depend on the selection, taken from the item's label and value.
            // name and condition are constants, so two different choices differ only in those two
            // fields.
            FilterParamJsonDO.CopyRight software_copyright = new FilterParamJsonDO.CopyRight();
            software_copyright.name = "软件著作权";
            software_copyright.condition = "have";
            software_copyright.desc = selectItem.label;
            software_copyright.value = selectItem.value;
            activity.filterParamJson.software_copyright = software_copyright;
        } else {
            // Clearing the selection removes the condition instead of leaving the previous one
            // set.
            activity.filterParamJson.software_copyright = null;
        }
    }
}
