package com.jallavio.cloud_keyuan.ui.company_detail;

import android.os.Bundle;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO;

import app.companydetail.CourtNoticeCloseListener;
import app.companydetail.CourtNoticeListRefreshListener;
import common.ApiClient;

/**
 * 法院公告: the court notices naming the company, paged from the server; opened from the company
 * profile's count row.
 */
public class CourtNoticeListActivity extends CompanyChildListActivity {

    /** Page to load next, 0-based. */
    public int pageNum = 0;
    /** The notices. */
    public final RecordAdapter<PageCompanyChildDetailDO.CourtNotice> records = new RecordAdapter<PageCompanyChildDetailDO.CourtNotice>(this,
            R.layout.item_court_notice, R.id.tv_notice_type, R.id.tv_party, R.id.tv_court_name, R.id.tv_publish_date) {
        @Override
        public String[] texts(PageCompanyChildDetailDO.CourtNotice item) {
            return new String[] {item.notice_type, item.party, item.court_name, item.publish_date};
        }
    };

    /** Loads page pageNum; append true adds after the held rows, false replaces them. */
    public final void loadData(boolean append) {
        ApiClient.create(loadingDialog).searchCourtNoticeList(companyName, String.valueOf(provinceCode), pageNum, showPage(records, append));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setUpList(savedInstanceState, "法院公告", new CourtNoticeCloseListener(this), new CourtNoticeListRefreshListener(this));
        refreshView.getRecyclerView().setAdapter(records);
        loadData(false);
    }

    @Override
    public void pageFailed() {
        if (pageNum > 0) {
            pageNum--;
        }
    }
}
