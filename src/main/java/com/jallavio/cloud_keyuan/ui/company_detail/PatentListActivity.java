/*
 * Lists one company's patents and opens a detail screen for the tapped row. onCreate reads the
 * company name and province code from the Intent, wires the back and refresh listeners and the
 * adapter, then loads the first page with loadData(false). loadData passes these values and
 * pageNum to ApiClient. On success it replaces or extends the adapter's rows and sets the footer
 * from the count held against totalSize. On failure it only shows the message and resets the
 * dialog and refresh state. Each row hands its whole Patent object to PatentDetailActivity, which
 * then shows it without a second request.
 */
package com.jallavio.cloud_keyuan.ui.company_detail;

import common.ApiClient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshRecyclerView;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO;

import app.companydetail.PatentListCloseListener;
import app.companydetail.PatentListRefreshListener;

import app.util.StatusBarUtil;
import app.util.ToastUtil;

import dialog.LoadingDialog;

public class PatentListActivity extends AppCompatActivity {

    /**
     * pageNum starts here, so the first request is for page 0.
     */
    public static final int INITIAL_VALUE = 0;

    public PatentListActivity activity;


    //region 字段
    public String companyName = "";

    /**
     * Falls back to -1 when the Intent lacks the extra, and is sent to the server as a string.
     */
    public int provinceCode = -1;

    public int pageNum = INITIAL_VALUE;

    public PageCompanyChildDetailDO<PageCompanyChildDetailDO.Patent> detailData;


    //endregion

    //region Dialog
    public LoadingDialog loadingDialog;
    //endregion

    //region 控件
    public RefreshRecyclerView refreshRecyclerView;
    public RecyclerView recyclerView;


    //endregion

    //region Adapter
    public ListAdapter adapter;

    /**
     * Rows use item_patent and show name, main number, creator and patent number; the row's
     * patent_no fills the view named tv_reg_no.
     */
    public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.Patent> {
        public ListAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_patent;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // Final so that the click listener created below can capture it.
            final PageCompanyChildDetailDO.Patent item = dataList.get(position);
            View view = holder.getView(R.id.ll_itemview);
            TextView tvPatentName = (TextView) holder.getView(R.id.tv_patent_name);
            tvPatentName.setText(item.patent_name);
            TextView tvMainNo = (TextView) holder.getView(R.id.tv_main_no);
            tvMainNo.setText(item.main_no);
            TextView tvCreater = (TextView) holder.getView(R.id.tv_creater);
            tvCreater.setText(item.creater);
            TextView tvRegNo = (TextView) holder.getView(R.id.tv_reg_no);
            tvRegNo.setText(item.patent_no);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, PatentDetailActivity.class);
                    // Passes the object itself under extra_patent; PatentDetailActivity reads it
                    // with getSerializableExtra, so Patent must stay Serializable for this
                    // handoff.
                    intent.putExtra("extra_patent", item);
                    activity.startActivity(intent);
                }
            });
        }
    }


    //endregion

    //region 生命周期
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_list);
        StatusBarUtil.makeStatusBarTransparent(this);
        activity = this;

        //获取数据
        companyName = getIntent().getStringExtra("extra_company_name");
        provinceCode = getIntent().getIntExtra("extra_province_code", -1);

        //数据初始化
        loadingDialog = new LoadingDialog(this);

        //控件初始化
        //返回按钮
        findViewById(R.id.iv_back).setOnClickListener(new PatentListCloseListener(this));


        //刷新控件初始化和设置监听
        refreshRecyclerView = (RefreshRecyclerView) findViewById(R.id.refresh_recyclerview);
        // The listener is given this activity and can reach loadData and the public paging fields
        // through it.
        refreshRecyclerView.setOnRefreshListener(new PatentListRefreshListener(this));
        //RecyclerView初始化
        recyclerView = refreshRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListAdapter(activity);
        recyclerView.setAdapter(adapter);

        loadData(false);
    }


    //endregion

    //region 方法
    public final void loadData(final boolean isRefresh) {
        // loadingDialog must already exist, because both callbacks dismiss it.
        ApiClient.withLoadingDialog(loadingDialog).searchPatentList(companyName, String.valueOf(provinceCode), pageNum, new Api.Callback() {
            @Override
            public void onFial(int code, String msg) {
                ToastUtil.showCenterLongToast(msg);
                refreshRecyclerView.setEmptyVisible(false);
                loadingDialog.dismiss();
                refreshRecyclerView.stopRefresh();
            }

            @Override
            public void onSuccess(Object result) {
                // Unchecked raw cast; any other result type fails here with ClassCastException.
                detailData = (PageCompanyChildDetailDO) result;
                refreshRecyclerView.setEmptyVisible(true);
                refreshRecyclerView.stopRefresh();
                loadingDialog.dismiss();

                loadingDialog.dismiss();
                // True adds this page after the current rows; false swaps them out, as on the
                // first load.
                if (isRefresh) {
                    adapter.addAll(detailData.list);
                } else {
                    adapter.setDataList(detailData.list);
                }
                // footer state depends on whether every item has been loaded
                if (adapter.getItemCount() >= detailData.totalSize) {
                    refreshRecyclerView.setFooterStatus(3);
                } else {
                    refreshRecyclerView.setFooterStatus(2);
                }
            }
        });
    }


    //endregion

}
