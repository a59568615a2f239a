package app.companydetail;

import com.jallavio.cloud_keyuan.api.CompanyGongshangDO;
import com.jallavio.cloud_keyuan.ui.company_detail.CopyrightPledgeListActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.SearchCompanyDetailActivity;

/**
 * Opens the 知识产权出质 list (CopyrightPledgeListActivity) of the shown company from its profile row.
 */
public class CopyrightPledgeOpener extends CompanyChildListOpener {

    public CopyrightPledgeOpener(SearchCompanyDetailActivity activity, CompanyGongshangDO company) {
        super(activity, company, CopyrightPledgeListActivity.class);
    }
}
