/*
 * Shows one company's penalty records in a refreshable list. onCreate takes the company name and
 * province code from the launching Intent, sets up the loading dialog, the back and refresh
 * listeners and the adapter, and requests the first page through loadData(false). loadData sends
 * the name, the code as a string and pageNum to ApiClient. Its success callback stores the page in
 * detailData, loads its list into the adapter and sets the footer by comparing the rows held with
 * totalSize. The failure callback leaves the rows unchanged. Rows are display-only, with no click
 * handling.
 */
package com.jallavio.cloud_keyuan.ui.company_detail;

import common.ApiClient;

import android.content.Context;
import android.os.Bundle;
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

import app.companydetail.PenaltyCloseListener;
import app.companydetail.PenaltyListRefreshListener;

import app.util.StatusBarUtil;
import app.util.ToastUtil;

import dialog.LoadingDialog;

public class PenaltyListActivity extends AppCompatActivity {
    /**
     * Initial pageNum, so requests begin at page 0.
     */
    public static final int INITIAL_VALUE = 0;

    /**
     * Assigned in onCreate and passed to the adapter as its Context.
     */
    public PenaltyListActivity activity;


    //region 字段
    public String companyName = "";

    /**
     * Stays -1 if the launching Intent has no province code, and is then sent as "-1".
     */
    public int provinceCode = -1;

    public int pageNum = INITIAL_VALUE;

    /**
     * Holds the most recent page only; earlier pages live in the adapter, not here.
     */
    public PageCompanyChildDetailDO<PageCompanyChildDetailDO.Penalty> detailData;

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
     * Fills item_penalty with nine text fields of the Penalty at the bound position.
     */
    public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.Penalty> {
        public ListAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_penalty;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            PageCompanyChildDetailDO.Penalty item = dataList.get(position);
            holder.getView(R.id.ll_itemview);
            // The first label shows the penalty number, although the local is named tvTitle.
            TextView tvTitle = (TextView) holder.getView(R.id.tv_penalties_no);
            tvTitle.setText(item.penalties_no);

            TextView penalties_type = (TextView) holder.getView(R.id.tv_penalties_type);
            penalties_type.setText(item.penalties_type);

            TextView tvReason = (TextView) holder.getView(R.id.tv_penalties_reason);
            tvReason.setText(item.penalties_reason);

            TextView tvWith = (TextView) holder.getView(R.id.tv_penalties_with);
            tvWith.setText(item.penalties_with);

            TextView tvResult = (TextView) holder.getView(R.id.tv_penalties_result);
            tvResult.setText(item.penalties_result);


            TextView tvDate = (TextView) holder.getView(R.id.tv_penalties_date);
            tvDate.setText(item.penalties_date);
            TextView tvOpenDate = (TextView) holder.getView(R.id.tv_penalties_open_date);
            tvOpenDate.setText(item.penalties_open_date);

            TextView tvStatus = (TextView) holder.getView(R.id.tv_penalties_status);
            tvStatus.setText(item.penalties_status);

            TextView tvOrg = (TextView) holder.getView(R.id.tv_penalties_org);
            tvOrg.setText(item.penalties_org);

        }
    }


    //endregion

    //region 生命周期
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_penalty_list);
        StatusBarUtil.makeStatusBarTransparent(this);
        activity = this;

        //获取数据
        companyName = getIntent().getStringExtra("extra_company_name");
        provinceCode = getIntent().getIntExtra("extra_province_code", -1);

        //数据初始化
        loadingDialog = new LoadingDialog(this);

        //控件初始化
        //返回按钮
        findViewById(R.id.iv_back).setOnClickListener(new PenaltyCloseListener(this));


        //刷新控件初始化和设置监听
        refreshRecyclerView = (RefreshRecyclerView) findViewById(R.id.refresh_recyclerview);
        // The refresh listener gets this activity, which gives it access to loadData and the
        // public paging state.
        refreshRecyclerView.setOnRefreshListener(new PenaltyListRefreshListener(this));
        //RecyclerView初始化
        recyclerView = refreshRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListAdapter(activity);
        recyclerView.setAdapter(adapter);

        // The first load replaces the adapter contents.
        loadData(false);

    }


    //endregion

    //region 方法
    public final void loadData(final boolean isRefresh) {
        // The loading dialog from onCreate is needed here, since both callbacks dismiss it.
        ApiClient.withLoadingDialog(loadingDialog).searchPenaltyList(companyName, String.valueOf(provinceCode), pageNum, new Api.Callback() {
            @Override
            public void onFial(int code, String msg) {
                ToastUtil.showCenterLongToast(msg);
                // After a failed request the current rows stay in the adapter; only the message,
                // the empty-view flag, the dialog and the refresh animation change.
                refreshRecyclerView.setEmptyVisible(false);
                loadingDialog.dismiss();
                refreshRecyclerView.stopRefresh();
            }

            @Override
            public void onSuccess(Object result) {
                // Raw cast; a result of another type raises ClassCastException.
                detailData = (PageCompanyChildDetailDO) result;
                refreshRecyclerView.setEmptyVisible(true);
                refreshRecyclerView.stopRefresh();
                loadingDialog.dismiss();

                loadingDialog.dismiss();
                // With true the page is appended to the rows already held; with false it replaces
                // them.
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
