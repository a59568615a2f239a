package com.jallavio.cloud_keyuan.ui.company_detail;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO;

import app.companydetail.CourtOpenNoticeCloseListener;
import common.ApiClient;

/**
 * 开庭公告: the court hearing notices naming the company, paged from the server; opened from the
 * company profile's count row.
 */
public class CourtOpenNoticeListActivity extends CompanyChildListActivity {

    /** The notices. */
    public final ListAdapter records = new ListAdapter(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setUpRecords(savedInstanceState, "开庭公告", records);
        findViewById(R.id.iv_back).setOnClickListener(new CourtOpenNoticeCloseListener(this));
    }

    @Override
    public void loadPage(boolean append) {
        ApiClient.create(loadingDialog).searchCourtOpenNoticeList(companyName, String.valueOf(provinceCode), recordPage, showPage(records, append));
    }

    /** Binds one CourtOpenNotice per row from item_court_open_notice. */
    public static class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.CourtOpenNotice> {

        /** Adapter of the screen. */
        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_court_open_notice;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            PageCompanyChildDetailDO.CourtOpenNotice item = dataList.get(position);
            ((TextView) holder.getView(R.id.tv_case_no)).setText(item.case_no);
            ((TextView) holder.getView(R.id.tv_case_reason)).setText(item.case_reason);
            ((TextView) holder.getView(R.id.tv_court_name)).setText(item.court_name);
            ((TextView) holder.getView(R.id.tv_open_court_date)).setText(item.open_court_date);
        }
    }
}
