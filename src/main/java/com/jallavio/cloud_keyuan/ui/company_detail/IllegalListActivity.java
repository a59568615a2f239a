package com.jallavio.cloud_keyuan.ui.company_detail;

import android.os.Bundle;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO;

import app.companydetail.IllegalListRefreshListener;
import common.ApiClient;

/**
 * 严重违法: the company's entries in the list of serious violations, paged from the server; opened
 * from the company profile's count row.
 */
public class IllegalListActivity extends CompanyChildListActivity {

    /** First page index. */
    public static final int DEFAULT_VALUE = 0;

    /** Page to load next, 0-based. */
    public int pageIndex = 0;
    /** The entries. */
    public final RecordAdapter<PageCompanyChildDetailDO.Illegal> records = new RecordAdapter<PageCompanyChildDetailDO.Illegal>(this,
            R.layout.item_illegal, R.id.tv_reason, R.id.tv_org, R.id.tv_enter_date, R.id.tv_leave_date) {
        @Override
        public String[] texts(PageCompanyChildDetailDO.Illegal item) {
            return new String[] {item.reason, item.org, item.enter_date, item.leave_date};
        }
    };

    /** Loads page pageIndex; append true adds after the held rows, false replaces them. */
    public final void loadList(boolean append) {
        ApiClient.create(loadingDialog).searchIllegalList(companyName, String.valueOf(provinceCode), pageIndex, showPage(records, append));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setUpList(savedInstanceState, "严重违法", null, new IllegalListRefreshListener(this));
        refreshView.getRecyclerView().setAdapter(records);
        loadList(false);
    }

    @Override
    public void pageFailed() {
        if (pageIndex > 0) {
            pageIndex--;
        }
    }
}
