/*
 * Opens the penalty list screen for one company. On click it builds an intent with IntentFactory,
 * putting the company name under extra_company_name. It then adds the integer province code under
 * extra_province_code and starts the intent from the detail screen.
 */
package app.companydetail;

import android.content.Intent;
import android.view.View;

import com.jallavio.cloud_keyuan.api.CompanyGongshangDO;
import com.jallavio.cloud_keyuan.ui.company_detail.PenaltyListActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.SearchCompanyDetailActivity;

import helper.IntentFactory;

public class PenaltyNavListener implements View.OnClickListener {

    public final SearchCompanyDetailActivity activity;
    public final CompanyGongshangDO company;

    public PenaltyNavListener(SearchCompanyDetailActivity activity, CompanyGongshangDO cgdo) {
        this.activity = activity;

        this.company = cgdo;
    }

    @Override
    public void onClick(View v) {
        // The Context is the detail activity's activity field; company values are read at click
        // time, so they reflect the object's current fields.
        SearchCompanyDetailActivity context = activity.activity;
        String companyName = company.company_name;
        int provinceCode = company.province_code;
        Intent intent = IntentFactory.create(context, PenaltyListActivity.class, "extra_company_name", companyName);
        intent.putExtra("extra_province_code", provinceCode);
        context.startActivity(intent);
    }

}
