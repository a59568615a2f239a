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
 * 网站备案: the company's website (ICP) records, paged from the server; opened from the company
 * profile's count row.
 */
public class IcpListActivity extends CompanyChildListActivity {

    /** The records. */
    public final ListAdapter records = new ListAdapter(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setUpRecords(savedInstanceState, "网站备案", records);
    }

    @Override
    public void loadPage(boolean append) {
        ApiClient.create(loadingDialog).searchIcpList(companyName, String.valueOf(provinceCode), recordPage, showPage(records, append));
    }

    /** Binds one Icp per row from item_icp. */
    public static class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.Icp> {

        /** Adapter of the screen. */
        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_icp;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            PageCompanyChildDetailDO.Icp item = dataList.get(position);
            ((TextView) holder.getView(R.id.tv_web_name)).setText(item.web_name);
            ((TextView) holder.getView(R.id.tv_domain)).setText(item.domain);
            ((TextView) holder.getView(R.id.tv_icp_no)).setText(item.icp_no);
            ((TextView) holder.getView(R.id.tv_check_date)).setText(item.check_date);
        }
    }
}
