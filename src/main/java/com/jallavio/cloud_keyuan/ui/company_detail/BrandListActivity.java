/*
 * Lists a company's brands in a pull-to-refresh list fetched page by page from the server.
 * onCreate reads the company name and province code from the intent, wires the back button and the
 * refresh listener, attaches ListAdapter and asks for the first page. loadBrandList passes those
 * values with pageIndex to searchBrandList, replaces or appends the returned rows and sets the
 * footer by comparing row count with totalSize. Each row shows the brand's logo, name, type,
 * applicant and registration number, and a tap opens BrandDetailActivity with that Brand.
 */
package com.jallavio.cloud_keyuan.ui.company_detail;

import common.ApiClient;
import common.StringUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.companydetail.BrandListCloseListener;
import app.companydetail.BrandListRefreshListener;
import app.util.StatusBarUtil;
import app.util.ToastUtil;

import common.Logger;

import com.privevia.assemble.image.ImageUtil;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshRecyclerView;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO;

import dialog.LoadingDialog;

/**
 品牌列表页面
 */
public class BrandListActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE=0;
    public BrandListActivity activity;
    public RefreshRecyclerView refreshRecyclerView;
    public RecyclerView recyclerView;
    public ListAdapter adapter;
    public LoadingDialog loadingDialog;
    /**
     * Last page from the server; list fills the adapter and totalSize drives the footer.
     */
    public PageCompanyChildDetailDO<PageCompanyChildDetailDO.Brand> pageData;
    /**
     * Page number sent with each request, starting at 0.
     */
    public int pageIndex = 0;
    public String companyName = "";
    /**
     * Remains -1 if the intent has no province code, and is sent as "-1".
     */
    public int provinceCode = -1;

    /**
     * Loads one page for companyName, provinceCode and pageIndex; isRefresh true adds the rows
     * after the existing ones, false replaces them. Example: 30 rows shown and totalSize 35, a
     * true call returning 5 gives 35, so the footer moves to fully loaded.
     */
    public final void loadBrandList(final boolean isRefresh) {
        ApiClient.create(loadingDialog)
                .searchBrandList(companyName, String.valueOf(provinceCode), pageIndex, new Api.Callback() {
                    @Override
                    public void onSuccess(Object o) {
                        // Unchecked cast of the callback's Object; a result that is not a Brand
                        // page throws ClassCastException here.
                        pageData = (PageCompanyChildDetailDO<PageCompanyChildDetailDO.Brand>) o;
                        refreshRecyclerView.setEmptyVisible(true);
                        refreshRecyclerView.stopRefresh();
                        loadingDialog.dismiss();
                        loadingDialog.dismiss();
                        // The count checked below depends on this choice: replacing with a 10-row
                        // page against totalSize 12 leaves 10 rows, so the footer still allows
                        // loading.
                        if (isRefresh) {
                            adapter.addAll(pageData.list);
                        } else {
                            adapter.setDataList(pageData.list);
                        }
                        //设置加载更多显示状态
                        if (adapter.getItemCount() >= pageData.totalSize) {
                            //全部加载
                            refreshRecyclerView.setFooterStatus(3);
                        } else {
                            //可以继续加载
                            refreshRecyclerView.setFooterStatus(2);
                        }
                    }

                    @Override
                    public void onFial(int statCode, String errMsg) {
                        // The server message is toasted; rows already in the adapter are kept.
                        ToastUtil.showCenterLongToast(errMsg);
                        refreshRecyclerView.setEmptyVisible(false);
                        loadingDialog.dismiss();
                        refreshRecyclerView.stopRefresh();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_list);
        StatusBarUtil.makeStatusBarTransparent(this);
        activity = this;
        // Read once at creation and reused by every later request.
        companyName = getIntent().getStringExtra("extra_company_name");
        provinceCode = getIntent().getIntExtra("extra_province_code", -1);
        // Single dialog passed to every request and dismissed in both callbacks.
        loadingDialog = new LoadingDialog(this);

        View ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new BrandListCloseListener(this));//返回监听
        refreshRecyclerView = (RefreshRecyclerView) findViewById(R.id.refresh_recyclerview);
        // The listener is given this activity, whose loadBrandList and paging fields are public.
        refreshRecyclerView.setOnRefreshListener(new BrandListRefreshListener(this));
        recyclerView = refreshRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created before the first load, because the success callback writes into the adapter.
        adapter = new ListAdapter(activity);
        recyclerView.setAdapter(adapter);

        // false makes the first page replace the adapter's contents.
        loadBrandList(false);
    }

    /**
     * Binds one Brand per row from ListBaseAdapter's dataList, using the item_brand layout.
     */
    public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.Brand>{

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_brand;
        }

        @Override
        public void bindItem(SuperViewHolder holder, int position) {
            final PageCompanyChildDetailDO.Brand item = dataList.get(position);
            View llItemView = holder.getView(R.id.ll_itemview);
            TextView tvName = (TextView) holder.getView(R.id.tv_logo_name);
            tvName.setText(item.logo_name);
            //品牌图标
            ImageView iv = (ImageView) holder.getView(R.id.iv_logo);

            // Logs the logo address every time a row is bound, including on rebinding after
            // scrolling.
            Logger.log(StringUtil.newBuilder("logo_url:").append(item.logo_url).toString());

            // Loads the logo through the shared ImageUtil instance, with the activity as context.
            ImageUtil.getInstance().loadImage(
                    activity
                    , item.logo_url
                    , iv);

            TextView tvGlobalType = (TextView) holder.getView(R.id.tv_global_type);
            tvGlobalType.setText(item.global_type);

            TextView tvApplyName= (TextView) holder.getView(R.id.tv_apply_name);
            // Only the Chinese applicant name is shown in the row.
            tvApplyName.setText(item.apply_name_zh);

            TextView tvRegNo= (TextView) holder.getView(R.id.tv_reg_no);
            tvRegNo.setText(item.reg_no);

            llItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, BrandDetailActivity.class);
                    // Passing the Brand sends BrandDetailActivity down its extra path, so it shows
                    // this object without a detail request.
                    intent.putExtra("extra_brand", item);
                    activity.startActivity(intent);
                }
            });
        }
    }
}
