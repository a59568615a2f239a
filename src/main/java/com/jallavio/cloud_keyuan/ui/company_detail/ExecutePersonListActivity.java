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
 * 被执行人: the cases with the company as the person subject to execution, paged from the server;
 * opened from the company profile's count row.
 */
public class ExecutePersonListActivity extends CompanyChildListActivity {

    /** First page index. */
    public static final int DEFAULT_VALUE = 0;

    /** The records. */
    public final ListAdapter records = new ListAdapter(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setUpRecords(savedInstanceState, "被执行人", records);
    }

    @Override
    public void loadPage(boolean append) {
        ApiClient.create(loadingDialog).searchExecutePersonList(companyName, String.valueOf(provinceCode), recordPage, showPage(records, append));
    }

    /** Binds one ExecutePerson per row from item_execute_person. */
    public static class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.ExecutePerson> {

        /** Adapter of the screen. */
        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_execute_person;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            PageCompanyChildDetailDO.ExecutePerson item = dataList.get(position);
            ((TextView) holder.getView(R.id.tv_case_no)).setText(item.case_no);
            ((TextView) holder.getView(R.id.tv_court_name)).setText(item.court_name);
            ((TextView) holder.getView(R.id.tv_execute_money)).setText(item.execute_money);
            ((TextView) holder.getView(R.id.tv_case_date)).setText(item.case_date);
        }
    }
}
