/*
 * Lists freezes of the company's stock: records maps each StockFreeze to executed person, amount,
 * court and freeze date for the row's four text views; onCreate gives setUpRecords the title and
 * adapter, and loadPage requests page recordPage from ApiClient.searchStockFreezeList.
 */
package com.jallavio.cloud_keyuan.ui.company_detail;

import android.os.Bundle;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO;

import common.ApiClient;

/**
 * 股权冻结: the freezes of stock in the company, paged from the server; opened from the company
 * profile's count row.
 */
public class StockFreezeListActivity extends CompanyChildListActivity {

    /** The records. */
    public final RecordAdapter<PageCompanyChildDetailDO.StockFreeze> records = new RecordAdapter<PageCompanyChildDetailDO.StockFreeze>(this,
            R.layout.item_stock_freeze, R.id.tv_executed_person, R.id.tv_amount, R.id.tv_court_name, R.id.tv_freeze_date) {
        @Override
        public String[] texts(PageCompanyChildDetailDO.StockFreeze item) {
            // The order matches the view ids passed to the adapter, so amount lands in tv_amount
            // and freeze_date in tv_freeze_date.
            return new String[] {item.executed_person, item.amount, item.court_name, item.freeze_date};
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setUpRecords(savedInstanceState, "股权冻结", records);
    }

    @Override
    public void loadPage(boolean append) {
        ApiClient.create(loadingDialog).searchStockFreezeList(companyName, String.valueOf(provinceCode), recordPage, showPage(records, append));
    }
}
