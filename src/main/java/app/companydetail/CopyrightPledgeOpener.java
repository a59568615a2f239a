package app.companydetail;

import android.content.Intent;
import android.view.View;

import com.jallavio.cloud_keyuan.api.CompanyGongshangDO;
import com.jallavio.cloud_keyuan.ui.company_detail.CopyrightPledgeListActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.SearchCompanyDetailActivity;

/**
 * Opens the 知识产权出质 list (CopyrightPledgeListActivity) of the shown company from its profile row, passing the company
 * name and the int province code as BrandListOpenListener does.
 */
public class CopyrightPledgeOpener implements View.OnClickListener {

    /** The profile screen. */
    public final SearchCompanyDetailActivity activity;
    /** The shown company. */
    public final CompanyGongshangDO company;

    /** Opener for one company's row. */
    public CopyrightPledgeOpener(SearchCompanyDetailActivity activity, CompanyGongshangDO company) {
        this.activity = activity;
        this.company = company;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity, CopyrightPledgeListActivity.class);
        intent.putExtra("extra_company_name", company.company_name);
        intent.putExtra("extra_province_code", company.province_code);
        activity.activity.startActivity(intent);
    }
}
