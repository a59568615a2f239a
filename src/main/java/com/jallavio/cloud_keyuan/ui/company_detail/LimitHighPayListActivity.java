package com.jallavio.cloud_keyuan.ui.company_detail;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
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
    public final ListAdapter records = new ListAdapter(this);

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

    /** Binds one LimitHighPay per row from item_limit_high_pay. */
    public static class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.LimitHighPay> {

        /** Adapter of the screen. */
        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_limit_high_pay;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            PageCompanyChildDetailDO.LimitHighPay item = dataList.get(position);
            ((TextView) holder.getView(R.id.tv_case_no)).setText(item.case_no);
            ((TextView) holder.getView(R.id.tv_limited_person)).setText(item.limited_person);
            ((TextView) holder.getView(R.id.tv_court_name)).setText(item.court_name);
            ((TextView) holder.getView(R.id.tv_publish_date)).setText(item.publish_date);
        }
    }
}
