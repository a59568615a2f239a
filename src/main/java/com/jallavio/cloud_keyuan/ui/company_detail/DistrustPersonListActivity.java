package com.jallavio.cloud_keyuan.ui.company_detail;

import android.os.Bundle;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO;

import common.ApiClient;

/**
 * 失信被执行人: the cases listing the company as a dishonest person subject to execution, paged from the
 * server; opened from the company profile's count row.
 */
public class DistrustPersonListActivity extends CompanyChildListActivity {

    /** First page index. */
    public static final int DEFAULT_VALUE = 0;

    /** The cases. */
    public final RecordAdapter<PageCompanyChildDetailDO.DistrustPerson> records = new RecordAdapter<PageCompanyChildDetailDO.DistrustPerson>(this,
            R.layout.item_distrust_person, R.id.tv_case_no, R.id.tv_court_name, R.id.tv_performance, R.id.tv_publish_date) {
        @Override
        public String[] texts(PageCompanyChildDetailDO.DistrustPerson item) {
            return new String[] {item.case_no, item.court_name, item.performance, item.publish_date};
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setUpRecords(savedInstanceState, "失信被执行人", records);
    }

    @Override
    public void loadPage(boolean append) {
        ApiClient.create(loadingDialog).searchDistrustPersonList(companyName, String.valueOf(provinceCode), recordPage, showPage(records, append));
    }
}
