/*
 * Shows the Weibo accounts found for a company as a paged, pull-to-refresh list with tappable
 * avatars. onCreate reads the company name and province code from the intent, sets up the back
 * button, refresh listener and ListAdapter, then calls loadList(false). The loadList callback
 * saves the page, replaces or extends the adapter rows, and sets the footer status by comparing
 * the adapter item count with totalSize; a failure shows the message and hides the empty view. The
 * close and refresh listeners are handed this activity and can reach its public fields and
 * loadList.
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

import com.privevia.assemble.image.ImageUtil;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshRecyclerView;
import com.privevia.biz_base.ui.PhotoBigShowActivity;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO;

import app.companydetail.WeiboListCloseListener;
import app.companydetail.WeiboListRefreshListener;

import app.util.StatusBarUtil;
import app.util.ToastUtil;

import dialog.LoadingDialog;

/**
 * 公司微博列表页
 *
 */
public class WeiboListActivity extends AppCompatActivity {

    /**
     * Lets the adapter and its anonymous listeners refer to the activity as a Context.
     */
    public WeiboListActivity self;

    /**
     * Page requested next, starting at 0.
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
     * Latest server page, whose list and totalSize are read after each load.
     */
    public PageCompanyChildDetailDO<PageCompanyChildDetailDO.Weibo> pageData;

    /**
     * Requests one page for the stored company and province; append decides whether rows are added
     * or replaced.
     */
    public final void loadList(final boolean append) {
        ApiClient.create(loadingDialog).searchWeiboList(companyName, String.valueOf(provinceCode), pageIndex, new Api.Callback() {
            @Override
            public void onFial(int code, String msg) {
                // On failure the message is toasted, the empty view hidden, and the dialog and
                // refresh animation stopped.
                ToastUtil.showCenterLongToast(msg);
                refreshView.setEmptyVisible(false);
                loadingDialog.dismiss();
                refreshView.stopRefresh();
            }

            @Override
            public void onSuccess(Object data) {
                // The callback result is cast to a page of Weibo rows.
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

                // Example: 15 rows shown against totalSize 15 gives status 3, while 5 of 15 gives
                // 2.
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
        setContentView(R.layout.activity_wechat_list);
        StatusBarUtil.makeStatusBarTransparent(this);
        self = this;

        // 获取传过来的搜索条件
        companyName = getIntent().getStringExtra("extra_company_name");
        // Missing province code becomes -1.
        provinceCode = getIntent().getIntExtra("extra_province_code", -1);
        // 初始化加载弹窗
        loadingDialog = new LoadingDialog(this);
        // 返回
        findViewById(R.id.iv_back).setOnClickListener(new WeiboListCloseListener(this));
        // Gets the RecyclerView from the refresh widget before configuring it.
        refreshView = (RefreshRecyclerView) findViewById(R.id.refresh_recyclerview);
        refreshView.setOnRefreshListener(new WeiboListRefreshListener(this));
        recyclerView = refreshView.getRecyclerView();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        adapter = new ListAdapter(self);
        recyclerView.setAdapter(adapter);

        // Initial load with append false, so the adapter rows are set from scratch.
        loadList(false);
    }

    public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.Weibo> {
        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_weibo;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // Row taken from the adapter's dataList.
            final PageCompanyChildDetailDO.Weibo item = dataList.get(position);

            holder.getView(R.id.ll_itemview);

            ((TextView) holder.getView(R.id.tv_nickname)).setText(item.nickname);
            ((TextView) holder.getView(R.id.tv_weibo_link)).setText(item.weibo_link);
            ((TextView) holder.getView(R.id.tv_brief)).setText(item.brief);

            //微博头像
            ImageView ivWechatLogo = (ImageView) holder.getView(R.id.iv_logo);
            // Loads the logo URL of the row into the avatar view.
            ImageUtil.getInstance().loadImage(self, item.logo, ivWechatLogo);
            ivWechatLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the avatar shows the same logo in the full-size photo viewer.
                    PhotoBigShowActivity.startSingle(self, item.logo);
                }
            });
        }
    }
}
