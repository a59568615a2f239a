package com.jallavio.cloud_keyuan.ui.company_detail;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO;

import common.ApiClient;

/**
 * 股权冻结: the freezes of stock in the company, paged from the server; opened from the company
 * profile's count row.
 */
public class StockFreezeListActivity extends CompanyChildListActivity {

    /** The records. */
    public final ListAdapter records = new ListAdapter(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setUpRecords(savedInstanceState, "股权冻结", records);
    }

    @Override
    public void loadPage(boolean append) {
        ApiClient.create(loadingDialog).searchStockFreezeList(companyName, String.valueOf(provinceCode), recordPage, showPage(records, append));
    }

    /** Binds one StockFreeze per row from item_stock_freeze. */
    public static class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.StockFreeze> {

        /** Adapter of the screen. */
        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_stock_freeze;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            PageCompanyChildDetailDO.StockFreeze item = dataList.get(position);
            ((TextView) holder.getView(R.id.tv_executed_person)).setText(item.executed_person);
            ((TextView) holder.getView(R.id.tv_amount)).setText(item.amount);
            ((TextView) holder.getView(R.id.tv_court_name)).setText(item.court_name);
            ((TextView) holder.getView(R.id.tv_freeze_date)).setText(item.freeze_date);
        }
    }
}
