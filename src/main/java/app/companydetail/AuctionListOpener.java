package app.companydetail;

import com.jallavio.cloud_keyuan.api.CompanyGongshangDO;
import com.jallavio.cloud_keyuan.ui.company_detail.AuctionListActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.SearchCompanyDetailActivity;

/**
 * Opens the 司法拍卖 list (AuctionListActivity) of the shown company from its profile row.
 */
public class AuctionListOpener extends CompanyChildListOpener {

    public AuctionListOpener(SearchCompanyDetailActivity activity, CompanyGongshangDO company) {
        super(activity, company, AuctionListActivity.class);
    }
}
