/*
 * Click handler for the patent row on the company detail screen: a tap opens PatentListActivity
 * for one company, and sends that company's name and province code as intent extras.
 */
package app.companydetail;

import android.content.Intent;
import android.view.View;

import helper.IntentFactory;

import com.jallavio.cloud_keyuan.api.CompanyGongshangDO;
import com.jallavio.cloud_keyuan.ui.company_detail.PatentListActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.SearchCompanyDetailActivity;

/**
 * CompanyDetailCallback attaches this only when the patent count is above zero. It holds the
 * company object that callback just received.
 */
public class PatentListOpenListener implements View.OnClickListener {
    public final SearchCompanyDetailActivity activity;
    public final CompanyGongshangDO company;

    public PatentListOpenListener(SearchCompanyDetailActivity activity, CompanyGongshangDO company) {
        this.activity = activity;
        this.company = company;
    }

    @Override
    public void onClick(View v) {
        //设置业务数据
        Intent intent = IntentFactory.newIntent(activity.activity, PatentListActivity.class, "extra_company_name", company.company_name);
        intent.putExtra("extra_province_code", company.province_code);
        activity.activity.startActivity(intent);
    }
}
