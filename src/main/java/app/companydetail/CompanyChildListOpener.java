package app.companydetail;

import android.content.Intent;
import android.view.View;

import com.jallavio.cloud_keyuan.api.CompanyGongshangDO;
import com.jallavio.cloud_keyuan.ui.company_detail.SearchCompanyDetailActivity;

import helper.IntentFactory;

/**
 * Opens one of the shown company's record lists from its profile row, passing the company name and
 * the int province code as BrandListOpenListener does. Each row's opener names its list screen.
 */
public class CompanyChildListOpener implements View.OnClickListener {

    /** The profile screen. */
    public final SearchCompanyDetailActivity activity;
    /** The shown company. */
    public final CompanyGongshangDO company;
    /** The list screen to open. */
    public final Class<?> screen;

    public CompanyChildListOpener(SearchCompanyDetailActivity activity, CompanyGongshangDO company, Class<?> screen) {
        this.activity = activity;
        this.company = company;
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        Intent intent = IntentFactory.newIntent(activity.activity, screen, "extra_company_name", company.company_name);
        intent.putExtra("extra_province_code", company.province_code);
        activity.activity.startActivity(intent);
    }
}
