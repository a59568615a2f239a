package com.jallavio.cloud_keyuan.ui.company_detail;

import android.os.Bundle;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO;

import app.companydetail.LimitHighPayCloseListener;
import app.companydetail.LimitHighPayRefreshListener;
import common.ApiClient;

/**
 * 限制高消费: the orders restricting the company's high spending, paged from the server; opened from
 * the company profile's count row.
 */
public class LimitHighPayListActivity extends CompanyChildListActivity {

    /** First page index. */
    public static final int DEFAULT_VALUE = 0;

    /** Page to load next, 0-based. */
    public int pageIndex = 0;
    /** The orders. */
    public final RecordAdapter<PageCompanyChildDetailDO.LimitHighPay> records = new RecordAdapter<PageCompanyChildDetailDO.LimitHighPay>(this,
            R.layout.item_limit_high_pay, R.id.tv_case_no, R.id.tv_limited_person, R.id.tv_court_name, R.id.tv_publish_date) {
        @Override
        public String[] texts(PageCompanyChildDetailDO.LimitHighPay item) {
            return new String[] {item.case_no, item.limited_person, item.court_name, item.publish_date};
        }
    };

    /** Loads page pageIndex; append true adds after the held rows, false replaces them. */
    public final void loadList(boolean append) {
        ApiClient.create(loadingDialog).searchLimitHighPayList(companyName, String.valueOf(provinceCode), pageIndex, showPage(records, append));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setUpList(savedInstanceState, "限制高消费", new LimitHighPayCloseListener(this), new LimitHighPayRefreshListener(this));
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
