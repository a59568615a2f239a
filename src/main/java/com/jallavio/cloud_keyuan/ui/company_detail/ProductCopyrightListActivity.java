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
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO.ProductCopyright;

import app.companydetail.ProductCopyrightCloseListener;
import app.companydetail.ProductCopyrightListRefreshListener;

import app.util.StatusBarUtil;
import app.util.ToastUtil;

import dialog.LoadingDialog;

public class ProductCopyrightListActivity extends AppCompatActivity {

    /**
     * Self-reference handed to the listeners and used as the Context for the dialog, layout
     * manager, adapter and detail intent.
     */
    public ProductCopyrightListActivity activity;
    public PageCompanyChildDetailDO<ProductCopyright> pageData;

    public static final int FIRST_PAGE = 0;
    /**
     * loadData reads this on each call, so anything that changes it must do so before calling
     * loadData.
     */
    public int pageNo = FIRST_PAGE;

    public String companyName = "";
    /**
     * Stays -1 when the intent lacks the extra, and is then sent to the API as the string "-1".
     */
    public int provinceCode = -1;

    /**
     * Created in onCreate before the first loadData, because getApi and both callbacks use it.
     */
    public LoadingDialog loadingDialog;

    public RefreshRecyclerView refreshRecyclerView;
    public ListAdapter adapter;
    public RecyclerView recyclerView;

    /**
     * Fetches page pageNo. With refresh false (first load, pull-down) the rows are replaced; with true (load more) the page
     * is appended. Both the success and failure paths dismiss the loading dialog and stop the
     * refresh spinner.
     */
    public final void loadData(final boolean refresh) {
        ApiClient.getApi(loadingDialog)
                .searchProductList(companyName, String.valueOf(provinceCode), pageNo, new Api.Callback() {

                    @Override
                    public void onFial(int code, String msg) {
                        ToastUtil.showCenterLongToast(msg);
                        // On failure the rows already in the adapter are left as they were; only
                        // the toast, the empty-view flag, the dialog and the spinner change.
                        refreshRecyclerView.setEmptyVisible(false);
                        loadingDialog.dismiss();
                        refreshRecyclerView.stopRefresh();
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(Object result) {
                        // The cast assumes the API gives this callback a PageCompanyChildDetailDO
                        // of ProductCopyright; any other type throws ClassCastException here.
                        pageData = (PageCompanyChildDetailDO<ProductCopyright>) result;
                        refreshRecyclerView.setEmptyVisible(true);
                        refreshRecyclerView.stopRefresh();
                        loadingDialog.dismiss();

                        loadingDialog.dismiss();
                        if (!refresh) {
                            adapter.setDataList(pageData.list);
                        } else {
                            adapter.addAll(pageData.list);
                        }
                        //设置footer状态
                        int pageCount = pageData.totalSize;
                        // Footer status is 3 once the adapter holds at least totalSize rows, and 2
                        // otherwise. Example: with totalSize 25, a first page of 20 rows gives 20
                        // < 25, so 2; appending 5 more gives 25 >= 25, so 3.
                        if (adapter.getItemCount() >= pageCount) {
                            refreshRecyclerView.setFooterStatus(3);
                        } else {
                            refreshRecyclerView.setFooterStatus(2);
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list_copyright);
        StatusBarUtil.makeStatusBarTransparent(this);

        activity = this;
        // getStringExtra returns null, not the "" set above, when the extra is missing, and that
        // null is then passed to searchProductList.
        companyName = getIntent().getStringExtra("extra_company_name");
        provinceCode = getIntent().getIntExtra("extra_province_code", -1);
        loadingDialog = new LoadingDialog(activity);

        findViewById(R.id.iv_back).setOnClickListener(new ProductCopyrightCloseListener(activity));

        refreshRecyclerView = (RefreshRecyclerView) findViewById(R.id.refresh_recyclerview);
        refreshRecyclerView.setOnRefreshListener(new ProductCopyrightListRefreshListener(activity));
        recyclerView = refreshRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is attached before loadData because the success callback writes rows
        // straight into it.
        adapter = new ListAdapter(activity);
        recyclerView.setAdapter(adapter);


        // The first page replaces the adapter's (empty) rows, as a pull-down refresh does.
        loadData(false);
    }


    public class ListAdapter extends ListBaseAdapter<ProductCopyright> {

        public ListAdapter(Context context) {
            super(context);

        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_product_copyright;
        }

        @Override
        public void onBindItem(SuperViewHolder holder, int position) {
            // dataList is the list inherited from ListBaseAdapter, filled by setDataList or addAll
            // in loadData, and position indexes into it directly.
            final ProductCopyright product = dataList.get(position);

            View llItemView = holder.getView(R.id.ll_itemview);

            TextView tvProductName = (TextView) holder.getView(R.id.tv_product_name);
            tvProductName.setText(product.work_name);

            TextView tvCompanyName = (TextView) holder.getView(R.id.tv_company_name);
            tvCompanyName.setText(product.company_name);

            TextView tvRegNo = (TextView) holder.getView(R.id.tv_reg_no);
            tvRegNo.setText(product.reg_no);

            // Because product is final, the listener keeps the record bound at this position; a
            // later rebind sets a new listener for the new record.
            llItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ProductCopyrightDetailActivity.class);
                    // putExtra accepts the record only as a Parcelable or Serializable, so
                    // ProductCopyright has to remain one of them.
                    intent.putExtra("extra_product_copyright", product);
                    activity.startActivity(intent);
                }
            });

        }
    }


}
