package com.jallavio.cloud_keyuan.ui.company_detail;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO;

import app.companydetail.CopyrightPledgeListCloseListener;
import app.companydetail.CopyrightPledgeListRefreshListener;
import common.ApiClient;

/**
 * 知识产权出质: the pledges of the company's intellectual property, paged from the server; opened from
 * the company profile's count row.
 */
public class CopyrightPledgeListActivity extends CompanyChildListActivity {

    /** Page to load next, 0-based. */
    public int pageNum = 0;
    /** The pledges. */
    public final ListAdapter records = new ListAdapter(this);

    /** Loads page pageNum; append true adds after the held rows, false replaces them. */
    public final void loadData(boolean append) {
        ApiClient.create(loadingDialog).searchCopyrightPledgeList(companyName, String.valueOf(provinceCode), pageNum, showPage(records, append));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setUpList(savedInstanceState, "知识产权出质", new CopyrightPledgeListCloseListener(this), new CopyrightPledgeListRefreshListener(this));
        refreshView.getRecyclerView().setAdapter(records);
        loadData(false);
    }

    /** Binds one CopyrightPledge per row from item_copyright_pledge. */
    public static class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.CopyrightPledge> {

        /** Adapter of the screen. */
        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_copyright_pledge;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            PageCompanyChildDetailDO.CopyrightPledge item = dataList.get(position);
            ((TextView) holder.getView(R.id.tv_reg_no)).setText(item.reg_no);
            ((TextView) holder.getView(R.id.tv_ip_name)).setText(item.ip_name);
            ((TextView) holder.getView(R.id.tv_pawnee)).setText(item.pawnee);
            ((TextView) holder.getView(R.id.tv_reg_date)).setText(item.reg_date);
        }
    }
}
