package app.companydetail;

import com.jallavio.cloud_keyuan.api.CompanyGongshangDO;
import com.jallavio.cloud_keyuan.ui.company_detail.IcpListActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.SearchCompanyDetailActivity;

/**
 * Opens the 网站备案 list (IcpListActivity) of the shown company from its profile row.
 */
public class ICPListOpener extends CompanyChildListOpener {

    public ICPListOpener(SearchCompanyDetailActivity activity, CompanyGongshangDO company) {
        super(activity, company, IcpListActivity.class);
    }
}
