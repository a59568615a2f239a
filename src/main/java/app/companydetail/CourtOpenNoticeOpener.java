package app.companydetail;

import com.jallavio.cloud_keyuan.api.CompanyGongshangDO;
import com.jallavio.cloud_keyuan.ui.company_detail.CourtOpenNoticeListActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.SearchCompanyDetailActivity;

/**
 * Opens the 开庭公告 list (CourtOpenNoticeListActivity) of the shown company from its profile row.
 */
public class CourtOpenNoticeOpener extends CompanyChildListOpener {

    public CourtOpenNoticeOpener(SearchCompanyDetailActivity activity, CompanyGongshangDO company) {
        super(activity, company, CourtOpenNoticeListActivity.class);
    }
}
