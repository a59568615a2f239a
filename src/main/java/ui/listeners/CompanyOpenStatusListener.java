/*
 * Collects the values picked in the open-status multi-select into filterParamJson.open_status. The
 * result is stored only when the user session has VIP info.
 */
package ui.listeners;

import app.crm.UserSession;
import com.jallavio.cloud_keyuan.api.FilterParamJsonDO;
import com.jallavio.cloud_keyuan.ui.CompanySearchActivity;
import com.jallavio.cloud_keyuan.ui.widget.MoreSelectView;

import java.util.ArrayList;
import java.util.List;

public class CompanyOpenStatusListener implements MoreSelectView.OnMoreSelectListener {
    public final CompanySearchActivity activity;

    public CompanyOpenStatusListener(CompanySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectChanged() {
        List<MoreSelectView.SelectItem> items = activity.openStatusSelectView.getSelectItems();
        FilterParamJsonDO.OpenStatus open_status = new FilterParamJsonDO.OpenStatus();
        // The list is rebuilt from scratch on every change, so deselected items never linger in
        // it.
        open_status.list = new ArrayList<>();
        for (MoreSelectView.SelectItem item : items) {
            open_status.list.add(item.value);
        }
        // Without VIP info, the built list is discarded and open_status keeps whatever it held
        // before this change.
        if (UserSession.hasVipInfo()) {
            activity.filterParamJson.open_status = open_status;
        }
    }
}
