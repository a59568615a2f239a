package app.companydetail;

import com.jallavio.cloud_keyuan.api.CompanyGongshangDO;
import com.jallavio.cloud_keyuan.ui.company_detail.StockPledgeListActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.SearchCompanyDetailActivity;

/**
 * Opens the 股权出质 list (StockPledgeListActivity) of the shown company from its profile row.
 */
public class StockPledgeOpener extends CompanyChildListOpener {

    public StockPledgeOpener(SearchCompanyDetailActivity activity, CompanyGongshangDO company) {
        super(activity, company, StockPledgeListActivity.class);
    }
}
