package app.companydetail;

import com.jallavio.cloud_keyuan.api.CompanyGongshangDO;
import com.jallavio.cloud_keyuan.ui.company_detail.MoveablePledgeListActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.SearchCompanyDetailActivity;

/**
 * Opens the 动产抵押 list (MoveablePledgeListActivity) of the shown company from its profile row.
 */
public class MoveablePledgeOpener extends CompanyChildListOpener {

    public MoveablePledgeOpener(SearchCompanyDetailActivity activity, CompanyGongshangDO company) {
        super(activity, company, MoveablePledgeListActivity.class);
    }
}
