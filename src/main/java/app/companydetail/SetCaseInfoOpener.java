package app.companydetail;

import com.jallavio.cloud_keyuan.api.CompanyGongshangDO;
import com.jallavio.cloud_keyuan.ui.company_detail.SetCaseInfoListActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.SearchCompanyDetailActivity;

/**
 * Opens the 立案信息 list (SetCaseInfoListActivity) of the shown company from its profile row.
 */
public class SetCaseInfoOpener extends CompanyChildListOpener {

    public SetCaseInfoOpener(SearchCompanyDetailActivity activity, CompanyGongshangDO company) {
        super(activity, company, SetCaseInfoListActivity.class);
    }
}
