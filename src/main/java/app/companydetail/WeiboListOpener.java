package app.companydetail;

import com.jallavio.cloud_keyuan.api.CompanyGongshangDO;
import com.jallavio.cloud_keyuan.ui.company_detail.WeiboListActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.SearchCompanyDetailActivity;

/**
 * Opens the 微博 list (WeiboListActivity) of the shown company from its profile row.
 */
public class WeiboListOpener extends CompanyChildListOpener {

    public WeiboListOpener(SearchCompanyDetailActivity activity, CompanyGongshangDO company) {
        super(activity, company, WeiboListActivity.class);
    }
}
