package com.jallavio.cloud_keyuan.ui.company_detail;

import android.os.Bundle;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO;

import common.ApiClient;

/**
 * 被执行人: the cases with the company as the person subject to execution, paged from the server;
 * opened from the company profile's count row.
 */
public class ExecutePersonListActivity extends CompanyChildListActivity {

    /** First page index. */
    public static final int DEFAULT_VALUE = 0;

    /** The records. */
    public final RecordAdapter<PageCompanyChildDetailDO.ExecutePerson> records = new RecordAdapter<PageCompanyChildDetailDO.ExecutePerson>(this,
            R.layout.item_execute_person, R.id.tv_case_no, R.id.tv_court_name, R.id.tv_execute_money, R.id.tv_case_date) {
        @Override
        public String[] texts(PageCompanyChildDetailDO.ExecutePerson item) {
            return new String[] {item.case_no, item.court_name, item.execute_money, item.case_date};
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setUpRecords(savedInstanceState, "被执行人", records);
    }

    @Override
    public void loadPage(boolean append) {
        ApiClient.create(loadingDialog).searchExecutePersonList(companyName, String.valueOf(provinceCode), recordPage, showPage(records, append));
    }
}
