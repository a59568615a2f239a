/*
 * Shows a company's equity pledge records as a paged, pull-to-refresh list and opens a detail page
 * for a tapped record. onCreate reads the company name and province code from the launching
 * intent, wires the back button and refresh listener, attaches ListAdapter, then calls
 * loadList(false) for the first page. loadList sends those search values plus pageIndex to the
 * API, and its callback either fills or extends the adapter and sets the footer status, or shows
 * the error message. The close and refresh listeners are handed this activity, so they can reach
 * its public fields and loadList.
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

import app.companydetail.StockPledgeCloseListener;
import app.companydetail.StockPledgeRefreshListener;

import app.util.StatusBarUtil;
import app.util.ToastUtil;

import dialog.LoadingDialog;

/**
 * 股权出质信息列表页
 *
 */
public class StockPledgeListActivity extends AppCompatActivity {

    /**
     * Holds the activity so the adapter and anonymous click listeners can use it as a Context,
     * since this inside them means the listener.
     */
    public StockPledgeListActivity self;

    /**
     * Page number sent with each request; it starts at INITIAL_VALUE, 0.
     */
    public int pageIndex = INITIAL_VALUE;
    public static final int INITIAL_VALUE = 0;

    public RefreshRecyclerView refreshView;
    public RecyclerView recyclerView;
    public ListAdapter adapter;

    // 公司名称
    public String companyName = "";
    // 省份
    public int provinceCode = -1;
    // 加载动画
    public LoadingDialog loadingDialog;

    /**
     * Last page returned by the server; its list and totalSize drive the adapter and the footer.
     */
    public PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockPledge> pageData;

    /**
     * append false replaces the adapter rows with the returned page, and append true adds the page
     * after the rows already shown.
     */
    public final void loadList(final boolean append) {
        ApiClient.create(loadingDialog).searchStockPledgeList(companyName, String.valueOf(provinceCode), pageIndex, new Api.Callback() {
            @Override
            public void onFial(int code, String msg) {
                // On failure the server message is shown, the empty view is hidden, and both the
                // dialog and the refresh animation are stopped.
                ToastUtil.showCenterLongToast(msg);
                refreshView.setEmptyVisible(false);
                loadingDialog.dismiss();
                refreshView.stopRefresh();
            }

            @Override
            public void onSuccess(Object data) {
                // Raw cast: whatever searchStockPledgeList hands back is treated as a page of
                // StockPledge rows.
                pageData = (PageCompanyChildDetailDO) data;
                refreshView.setEmptyVisible(true);
                refreshView.stopRefresh();
                loadingDialog.dismiss();
                loadingDialog.dismiss();
                if (append) {
                    adapter.addAll(pageData.list);
                } else {
                    adapter.setDataList(pageData.list);
                }

                // Example: totalSize 25 with 10 rows loaded gives status 2; once all 25 rows are
                // held it gives 3.
                if (adapter.getItemCount() >= pageData.totalSize) {
                    refreshView.setFooterStatus(3);
                } else {
                    refreshView.setFooterStatus(2);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_pledge_list);
        StatusBarUtil.makeStatusBarTransparent(this);
        self = this;

        // 获取传过来的搜索条件
        companyName = getIntent().getStringExtra("extra_company_name");
        // Falls back to -1 when the extra is missing, which loadList then sends as the string
        // "-1".
        provinceCode = getIntent().getIntExtra("extra_province_code", -1);
        // 初始化加载弹窗
        loadingDialog = new LoadingDialog(this);
        // 返回
        findViewById(R.id.iv_back).setOnClickListener(new StockPledgeCloseListener(this));
        // The refresh widget owns the RecyclerView, so the list is taken from it rather than from
        // the layout.
        refreshView = (RefreshRecyclerView) findViewById(R.id.refresh_recyclerview);
        refreshView.setOnRefreshListener(new StockPledgeRefreshListener(this));
        recyclerView = refreshView.getRecyclerView();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        // Built before the first load, because the success callback writes into adapter.
        adapter = new ListAdapter(self);
        recyclerView.setAdapter(adapter);

        loadList(false);
    }

    public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.StockPledge> {
        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_stock_pledge;
        }

        @Override
        public void onBindItemHolder(final SuperViewHolder holder, int position) {
            // dataList is the adapter's backing list, filled by setDataList or addAll in loadList.
            final PageCompanyChildDetailDO.StockPledge item = dataList.get(position);

            View ll = holder.getView(R.id.ll_itemview);

            ((TextView) holder.getView(R.id.tv_reg_no)).setText(item.reg_no);
            ((TextView) holder.getView(R.id.tv_reg_date)).setText(item.reg_date);
            ((TextView) holder.getView(R.id.tv_equality_pawnee)).setText(item.equality_pawnee);
            ((TextView) holder.getView(R.id.tv_status)).setText(item.status);
            ((TextView) holder.getView(R.id.tv_pledge_name)).setText(item.pledge_name);

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 打开股权出质详情页
                    Intent intent = new Intent(self, StockPledgeDetailActivity.class);
                    // The whole record is put into the intent, so the detail page gets it without
                    // another request.
                    intent.putExtra("EXTRA_STOCKPLEDGE", item);
                    self.startActivity(intent);
                }
            });
        }
    }
}
