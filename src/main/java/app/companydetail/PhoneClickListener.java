/*
 * Taps on the detail screen's phone text open the call selection dialog through
 * PhoneCallSelectHelper, passing the phone string unchanged. CompanyDetailCallback builds that
 * string as both numbers joined by ";".
 */
package app.companydetail;

import android.view.View;

import app.crm.PhoneCallSelectHelper;

import com.jallavio.cloud_keyuan.ui.company_detail.SearchCompanyDetailActivity;

public class PhoneClickListener implements View.OnClickListener {
    public final SearchCompanyDetailActivity activity;
    public final String phone;

    public PhoneClickListener(SearchCompanyDetailActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        PhoneCallSelectHelper.showCallSelectDialog(activity.activity, phone);
    }
}
