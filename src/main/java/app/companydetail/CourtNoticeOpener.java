package app.companydetail;

import com.jallavio.cloud_keyuan.api.CompanyGongshangDO;
import com.jallavio.cloud_keyuan.ui.company_detail.CourtNoticeListActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.SearchCompanyDetailActivity;

/**
 * Opens the 法院公告 list (CourtNoticeListActivity) of the shown company from its profile row.
 */
public class CourtNoticeOpener extends CompanyChildListOpener {

    public CourtNoticeOpener(SearchCompanyDetailActivity activity, CompanyGongshangDO company) {
        super(activity, company, CourtNoticeListActivity.class);
    }
}
