/*
 * Lists the company's court hearing notices through the common record screen: setUpRecords routes
 * refresh and load-more to loadPage, which requests page recordPage and passes the reply to
 * showPage.
 */
package com.jallavio.cloud_keyuan.ui.company_detail;

import android.os.Bundle;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO;

import app.companydetail.CourtOpenNoticeCloseListener;
import common.ApiClient;

/**
 * 开庭公告: the court hearing notices naming the company, paged from the server; opened from the
 * company profile's count row.
 */
public class CourtOpenNoticeListActivity extends CompanyChildListActivity {

    /** The notices. */
    public final RecordAdapter<PageCompanyChildDetailDO.CourtOpenNotice> records = new RecordAdapter<PageCompanyChildDetailDO.CourtOpenNotice>(this,
            R.layout.item_court_open_notice, R.id.tv_case_no, R.id.tv_case_reason, R.id.tv_court_name, R.id.tv_open_court_date) {
        @Override
        public String[] texts(PageCompanyChildDetailDO.CourtOpenNotice item) {
            // Order must match the view ids above, since each text is bound to the view at the
            // same index.
            return new String[] {item.case_no, item.case_reason, item.court_name, item.open_court_date};
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setUpRecords(savedInstanceState, "开庭公告", records);
        // Must follow setUpRecords, which sets the default finish listener; page 0 has already
        // been requested by then.
        findViewById(R.id.iv_back).setOnClickListener(new CourtOpenNoticeCloseListener(this));
    }

    @Override
    public void loadPage(boolean append) {
        // recordPage is already 0 for a refresh or advanced for load-more; a failed load-more
        // steps it back through pageFailed.
        ApiClient.create(loadingDialog).searchCourtOpenNoticeList(companyName, String.valueOf(provinceCode), recordPage, showPage(records, append));
    }
}
