package app.companydetail;

import com.jallavio.cloud_keyuan.api.CompanyGongshangDO;
import com.jallavio.cloud_keyuan.ui.company_detail.SoftwareCopyrightListActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.SearchCompanyDetailActivity;

/**
 * Opens the 软件著作权 list (SoftwareCopyrightListActivity) of the shown company from its profile row.
 */
public class SoftwareCopyrightOpener extends CompanyChildListOpener {

    public SoftwareCopyrightOpener(SearchCompanyDetailActivity activity, CompanyGongshangDO company) {
        super(activity, company, SoftwareCopyrightListActivity.class);
    }
}
