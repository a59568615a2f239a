package com.jallavio.cloud_keyuan.ui.company_detail;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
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
    public final ListAdapter records = new ListAdapter(this);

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

    /** Binds one Illegal per row from item_illegal. */
    public static class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.Illegal> {

        /** Adapter of the screen. */
        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_illegal;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            PageCompanyChildDetailDO.Illegal item = dataList.get(position);
            ((TextView) holder.getView(R.id.tv_reason)).setText(item.reason);
            ((TextView) holder.getView(R.id.tv_org)).setText(item.org);
            ((TextView) holder.getView(R.id.tv_enter_date)).setText(item.enter_date);
            ((TextView) holder.getView(R.id.tv_leave_date)).setText(item.leave_date);
        }
    }
}
