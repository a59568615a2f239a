package app.companydetail;

import com.jallavio.cloud_keyuan.api.CompanyGongshangDO;
import com.jallavio.cloud_keyuan.ui.company_detail.WechatListActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.SearchCompanyDetailActivity;

/**
 * Opens the 微信公众号 list (WechatListActivity) of the shown company from its profile row.
 */
public class WechatListOpener extends CompanyChildListOpener {

    public WechatListOpener(SearchCompanyDetailActivity activity, CompanyGongshangDO company) {
        super(activity, company, WechatListActivity.class);
    }
}
