package com.jallavio.cloud_keyuan.ui.company_detail;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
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
    public final ListAdapter records = new ListAdapter(this);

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

    /** Binds one CourtNotice per row from item_court_notice. */
    public static class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.CourtNotice> {

        /** Adapter of the screen. */
        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_court_notice;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            PageCompanyChildDetailDO.CourtNotice item = dataList.get(position);
            ((TextView) holder.getView(R.id.tv_notice_type)).setText(item.notice_type);
            ((TextView) holder.getView(R.id.tv_party)).setText(item.party);
            ((TextView) holder.getView(R.id.tv_court_name)).setText(item.court_name);
            ((TextView) holder.getView(R.id.tv_publish_date)).setText(item.publish_date);
        }
    }
}
