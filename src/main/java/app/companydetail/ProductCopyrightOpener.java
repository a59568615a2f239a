package app.companydetail;

import com.jallavio.cloud_keyuan.api.CompanyGongshangDO;
import com.jallavio.cloud_keyuan.ui.company_detail.ProductCopyrightListActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.SearchCompanyDetailActivity;

/**
 * Opens the 作品著作权 list (ProductCopyrightListActivity) of the shown company from its profile row.
 */
public class ProductCopyrightOpener extends CompanyChildListOpener {

    public ProductCopyrightOpener(SearchCompanyDetailActivity activity, CompanyGongshangDO company) {
        super(activity, company, ProductCopyrightListActivity.class);
    }
}
