/*
 * Shows a company's apps in a pull-to-refresh list that is fetched from the server one page at a
 * time. onCreate reads the company name and province code from the launching intent, wires the
 * back button and the refresh listener, and attaches ListAdapter to the inner RecyclerView. It
 * then calls loadAppList(false) for the first page. loadAppList sends companyName, provinceCode
 * and pageIndex through ApiClient, and its callback either replaces or appends the returned rows.
 * It then sets the footer by comparing the adapter's row count with the page's totalSize; tapping
 * an app icon opens that logo full screen.
 */
package com.jallavio.cloud_keyuan.ui.company_detail;

import common.ApiClient;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.companydetail.AppListCloseListener;
import app.companydetail.AppListRefreshListener;
import app.util.StatusBarUtil;
import app.util.ToastUtil;

import com.privevia.assemble.image.ImageUtil;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshRecyclerView;
import com.privevia.biz_base.ui.PhotoBigShowActivity;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO;

import dialog.LoadingDialog;

/**
 APP列表页面
 */
public class AppListActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE=0;
    public AppListActivity activity;
    public RefreshRecyclerView refreshRecyclerView;
    public RecyclerView recyclerView;
    public ListAdapter adapter;
    public LoadingDialog loadingDialog;
    /**
     * Latest page returned by the server; its list feeds the adapter and its totalSize decides the
     * footer state.
     */
    public PageCompanyChildDetailDO<PageCompanyChildDetailDO.APP> pageData;
    /**
     * Page number sent with each request, starting at 0.
     */
    public int pageIndex = 0;
    /**
     * Overwritten in onCreate by the intent extra; Intent.getStringExtra returns null when that
     * extra is missing.
     */
    public String companyName = "";
    /**
     * -1 is also the fallback when the intent has no province code, and it reaches the server as
     * the string "-1".
     */
    public int provinceCode = -1;

    /**
     * Requests one page for the current companyName, provinceCode and pageIndex; isRefresh true
     * appends the rows to what the adapter already holds, and false replaces them. Example: with
     * 20 rows shown, a true call that returns 20 more gives 40 rows, and if totalSize is 40 the
     * footer switches to the fully loaded state.
     */
    public final void loadAppList(final boolean isRefresh) {
        ApiClient.create(loadingDialog)
                .searchAppList(companyName, String.valueOf(provinceCode), pageIndex, new Api.Callback() {
                    @Override
                    public void onSuccess(Object o) {
                        // The callback delivers Object, so this unchecked cast needs the result to
                        // be an APP page, or a ClassCastException is thrown here.
                        pageData = (PageCompanyChildDetailDO<PageCompanyChildDetailDO.APP>) o;
                        refreshRecyclerView.setEmptyVisible(true);
                        refreshRecyclerView.stopRefresh();
                        loadingDialog.dismiss();
                        loadingDialog.dismiss();
                        // This choice sets the count used below: with totalSize 15 and 10 rows
                        // shown, appending 5 gives 15 and the footer reads as fully loaded, while
                        // replacing gives 5 and the footer still allows more.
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
                        // On failure the server message is toasted and the empty view hidden; rows
                        // already in the adapter stay as they were.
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
        setContentView(R.layout.activity_app_list);
        StatusBarUtil.makeStatusBarTransparent(this);
        activity = this;
        // Both extras are read once at creation, and every later request uses these copies.
        companyName = getIntent().getStringExtra("extra_company_name");
        provinceCode = getIntent().getIntExtra("extra_province_code", -1);
        // The same dialog instance is handed to ApiClient.create for each request and dismissed in
        // both callbacks.
        loadingDialog = new LoadingDialog(this);

        View ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new AppListCloseListener(this));//返回监听
        refreshRecyclerView = (RefreshRecyclerView) findViewById(R.id.refresh_recyclerview);
        // The listener is given this activity, and loadAppList and the paging fields are public,
        // so code holding the activity can call and change them.
        refreshRecyclerView.setOnRefreshListener(new AppListRefreshListener(this));
        // The RecyclerView lives inside RefreshRecyclerView, so the layout manager and adapter are
        // set on that inner view.
        recyclerView = refreshRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before loadAppList runs, because the success callback writes into
        // it.
        adapter = new ListAdapter(activity);
        recyclerView.setAdapter(adapter);

        // false replaces the adapter's data with the first page.
        loadAppList(false);
    }

    /**
     * Binds one APP per row from the dataList kept by ListBaseAdapter, using the item_app layout.
     */
    public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.APP>{

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_app;
        }

        @Override
        public void bindItem(SuperViewHolder holder, int position) {
            // dataList is filled by setDataList or addAll in loadAppList.
            final PageCompanyChildDetailDO.APP app = dataList.get(position);
            holder.getView(R.id.ll_itemview);

            TextView tvName = (TextView) holder.getView(R.id.tv_app_name);
            tvName.setText(app.app_name);
            TextView tvType = (TextView) holder.getView(R.id.tv_app_type);
            tvType.setText(app.app_type);
            TextView tvBrief = (TextView) holder.getView(R.id.tv_logo_brief);
            tvBrief.setText(app.logo_brief);
            //应用图标
            ImageView ivLogo = (ImageView) holder.getView(R.id.iv_logo);
            // Loads the logo into the row's ImageView through the shared ImageUtil instance, with
            // the activity as context.
            ImageUtil.getInstance().loadImage(
                    activity
                    , app.logo
                    , ivLogo);
            // The listener captures this binding's final app, so a recycled row opens the logo of
            // the item last bound to it.
            ivLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoBigShowActivity.startSingle(activity, app.logo);
                }
            });
        }
    }
}
