/*
 * Lists a company's tax violation cases in a paged, pull-to-refresh view. onCreate takes the
 * company name and province code from the launching intent, sets up the back button, the refresh
 * listener and ListAdapter, then requests the first page with loadList(false). The callback of
 * loadList either replaces or extends the adapter rows and picks a footer status by comparing the
 * loaded count with totalSize, or shows the error and hides the empty view. The close and refresh
 * listeners are handed this activity and can reach its public state and loadList.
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

import app.companydetail.TaxIllegalCloseListener;
import app.companydetail.TaxIllegalRefreshListener;

import app.util.StatusBarUtil;
import app.util.ToastUtil;

import dialog.LoadingDialog;

/**
 * 涉税违法列表
 *
 */
public class TaxIllegalListActivity extends AppCompatActivity {

    /**
     * Lets the adapter use the activity as its Context.
     */
    public TaxIllegalListActivity self;

    /**
     * Sent as the page argument of every request and starts at 0.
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
     * Most recent response page; only its list and totalSize are read.
     */
    public PageCompanyChildDetailDO<PageCompanyChildDetailDO.TaxIllegal> pageData;

    /**
     * append chooses between adding the rows after the current ones and replacing them, for
     * example 10 shown plus 10 returned gives 20 with append, or 10 without it.
     */
    public final void loadList(final boolean append) {
        ApiClient.create(loadingDialog).searchTaxIllegalList(companyName, String.valueOf(provinceCode), pageIndex, new Api.Callback() {
            @Override
            public void onFial(int code, String msg) {
                // Failure path: toast the message, hide the empty view, close the dialog and end
                // the refresh animation.
                ToastUtil.showCenterLongToast(msg);
                refreshView.setEmptyVisible(false);
                loadingDialog.dismiss();
                refreshView.stopRefresh();
            }

            @Override
            public void onSuccess(Object data) {
                // Unchecked cast of the callback result to a page of TaxIllegal rows.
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

                // Footer status 3 once the adapter holds at least totalSize rows, otherwise 2;
                // with totalSize 0 any result, even empty, gives 3.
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
        setContentView(R.layout.activity_tax_illegal_list);
        StatusBarUtil.makeStatusBarTransparent(this);
        self = this;

        // 获取传过来的搜索条件
        companyName = getIntent().getStringExtra("extra_company_name");
        // Defaults to -1 when the launching intent carries no province code.
        provinceCode = getIntent().getIntExtra("extra_province_code", -1);
        // 初始化加载弹窗
        loadingDialog = new LoadingDialog(this);
        // 返回
        findViewById(R.id.iv_back).setOnClickListener(new TaxIllegalCloseListener(this));
        // The RecyclerView is taken from the refresh widget rather than looked up separately.
        refreshView = (RefreshRecyclerView) findViewById(R.id.refresh_recyclerview);
        refreshView.setOnRefreshListener(new TaxIllegalRefreshListener(this));
        recyclerView = refreshView.getRecyclerView();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        adapter = new ListAdapter(self);
        recyclerView.setAdapter(adapter);

        // First request runs with append false, so it sets the adapter's rows rather than adding
        // to them.
        loadList(false);
    }


    public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.TaxIllegal> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_tax_illegal;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // The row is read from the adapter's dataList, which loadList fills.
            final PageCompanyChildDetailDO.TaxIllegal item = dataList.get(position);

            holder.getView(R.id.ll_itemview);

            ((TextView) holder.getView(R.id.tv_case_type)).setText(item.case_type);
            ((TextView) holder.getView(R.id.tv_report_date)).setText(item.report_date);
            ((TextView) holder.getView(R.id.tv_error_real)).setText(item.error_real);
            ((TextView) holder.getView(R.id.tv_with_basis)).setText(item.with_basis);
            ((TextView) holder.getView(R.id.tv_law_person)).setText(item.law_person);
            ((TextView) holder.getView(R.id.tv_money_manager)).setText(item.money_manager);
            ((TextView) holder.getView(R.id.tv_middle_person)).setText(item.middle_person);
        }
    }
}
