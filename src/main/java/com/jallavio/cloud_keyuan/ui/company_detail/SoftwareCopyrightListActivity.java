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
 * 软件著作权: the company's software copyrights, paged from the server; opened from the company
 * profile's count row.
 */
public class SoftwareCopyrightListActivity extends CompanyChildListActivity {

    /** The records. */
    public final ListAdapter records = new ListAdapter(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setUpRecords(savedInstanceState, "软件著作权", records);
    }

    @Override
    public void loadPage(boolean append) {
        ApiClient.create(loadingDialog).searchSoftwareCopyrightList(companyName, String.valueOf(provinceCode), recordPage, showPage(records, append));
    }

    /** Binds one SoftwareCopyright per row from item_software_copyright. */
    public static class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.SoftwareCopyright> {

        /** Adapter of the screen. */
        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_software_copyright;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            PageCompanyChildDetailDO.SoftwareCopyright item = dataList.get(position);
            ((TextView) holder.getView(R.id.tv_soft_name)).setText(item.soft_name);
            ((TextView) holder.getView(R.id.tv_reg_no)).setText(item.reg_no);
            ((TextView) holder.getView(R.id.tv_version)).setText(item.version);
            ((TextView) holder.getView(R.id.tv_reg_date)).setText(item.reg_date);
        }
    }
}
