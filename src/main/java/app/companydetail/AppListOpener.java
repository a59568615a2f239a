package app.companydetail;

import com.jallavio.cloud_keyuan.api.CompanyGongshangDO;
import com.jallavio.cloud_keyuan.ui.company_detail.AppListActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.SearchCompanyDetailActivity;

/**
 * Opens the APP list (AppListActivity) of the shown company from its profile row.
 */
public class AppListOpener extends CompanyChildListOpener {

    public AppListOpener(SearchCompanyDetailActivity activity, CompanyGongshangDO company) {
        super(activity, company, AppListActivity.class);
    }
}
