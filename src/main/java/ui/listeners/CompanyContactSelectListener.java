/*
 * Rebuilds the contact filter on the company search screen whenever the contact multi-select view
 * changes, storing each selected item's value in the activity's filter parameters.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.api.FilterParamJsonDO;
import com.jallavio.cloud_keyuan.ui.CompanySearchActivity;
import com.jallavio.cloud_keyuan.ui.widget.MoreSelectView;

import java.util.ArrayList;
import java.util.List;

public class CompanyContactSelectListener implements MoreSelectView.OnMoreSelectListener {

    public final CompanySearchActivity activity;

    public CompanyContactSelectListener(CompanySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectChanged() {
        List<MoreSelectView.SelectItem> items = activity.contactSelectView.getSelectItems();
        // A new Contact replaces the old one on every change, so deselected values drop out; with
        // nothing selected the filter holds an empty list, not null.
        FilterParamJsonDO.Contact contact = new FilterParamJsonDO.Contact();
        contact.list = new ArrayList<>();
        for (MoreSelectView.SelectItem item : items) {
            contact.list.add(item.value);
        }
        activity.filterParamJson.contact = contact;
    }
}
