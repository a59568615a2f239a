package com.jallavio.cloud_keyuan.ui.company_detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO;

import app.companydetail.MoveablePledgeListCloseListener;
import app.companydetail.MoveablePledgeListRefreshListener;
import common.ApiClient;

/**
 * 动产抵押: the mortgages of the company's moveable property, paged from the server; opened from the
 * company profile's count row.
 */
public class MoveablePledgeListActivity extends CompanyChildListActivity {

    /** Page to load next, 0-based. */
    public int pageIndex = 0;
    /** The mortgages. */
    public final RecordAdapter<PageCompanyChildDetailDO.MoveablePledge> records = new RecordAdapter<PageCompanyChildDetailDO.MoveablePledge>(this,
            R.layout.item_moveable_pledge, R.id.tv_reg_no, R.id.tv_pawnee, R.id.tv_amount, R.id.tv_reg_date) {
        @Override
        public String[] texts(PageCompanyChildDetailDO.MoveablePledge item) {
            return new String[] {item.reg_no, item.pawnee, item.amount, item.reg_date};
        }

        /** A tap on a row opens MoveablePledgeDetailActivity with its record as "extra_moveable_pledge". */
        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            super.onBindItemHolder(holder, position);
            final PageCompanyChildDetailDO.MoveablePledge item = dataList.get(position);
            holder.getView(R.id.ll_itemview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MoveablePledgeListActivity.this, MoveablePledgeDetailActivity.class)
                            .putExtra("extra_moveable_pledge", item));
                }
            });
        }
    };

    /** Loads page pageIndex; append true adds after the held rows, false replaces them. */
    public final void loadData(boolean append) {
        ApiClient.create(loadingDialog).searchMoveablePledgeList(companyName, String.valueOf(provinceCode), pageIndex, showPage(records, append));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setUpList(savedInstanceState, "动产抵押", new MoveablePledgeListCloseListener(this), new MoveablePledgeListRefreshListener(this));
        refreshView.getRecyclerView().setAdapter(records);
        loadData(false);
    }

    @Override
    public void pageFailed() {
        if (pageIndex > 0) {
            pageIndex--;
        }
    }
}
