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
 * 失信被执行人: the cases listing the company as a dishonest person subject to execution, paged from the
 * server; opened from the company profile's count row.
 */
public class DistrustPersonListActivity extends CompanyChildListActivity {

    /** First page index. */
    public static final int DEFAULT_VALUE = 0;

    /** The cases. */
    public final ListAdapter records = new ListAdapter(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setUpRecords(savedInstanceState, "失信被执行人", records);
    }

    @Override
    public void loadPage(boolean append) {
        ApiClient.create(loadingDialog).searchDistrustPersonList(companyName, String.valueOf(provinceCode), recordPage, showPage(records, append));
    }

    /** Binds one DistrustPerson per row from item_distrust_person. */
    public static class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.DistrustPerson> {

        /** Adapter of the screen. */
        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_distrust_person;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            PageCompanyChildDetailDO.DistrustPerson item = dataList.get(position);
            ((TextView) holder.getView(R.id.tv_case_no)).setText(item.case_no);
            ((TextView) holder.getView(R.id.tv_court_name)).setText(item.court_name);
            ((TextView) holder.getView(R.id.tv_performance)).setText(item.performance);
            ((TextView) holder.getView(R.id.tv_publish_date)).setText(item.publish_date);
        }
    }
}
