package com.jallavio.cloud_keyuan.ui.company_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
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
    public final ListAdapter records = new ListAdapter(this);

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

    /**
     * Binds one MoveablePledge per row from item_moveable_pledge; a tap on a row opens
     * MoveablePledgeDetailActivity with its record as "extra_moveable_pledge".
     */
    public static class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.MoveablePledge> {

        /** Adapter of the screen. */
        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_moveable_pledge;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            final PageCompanyChildDetailDO.MoveablePledge item = dataList.get(position);
            ((TextView) holder.getView(R.id.tv_reg_no)).setText(item.reg_no);
            ((TextView) holder.getView(R.id.tv_pawnee)).setText(item.pawnee);
            ((TextView) holder.getView(R.id.tv_amount)).setText(item.amount);
            ((TextView) holder.getView(R.id.tv_reg_date)).setText(item.reg_date);
            holder.getView(R.id.ll_itemview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, MoveablePledgeDetailActivity.class)
                            .putExtra("extra_moveable_pledge", item));
                }
            });
        }
    }
}
