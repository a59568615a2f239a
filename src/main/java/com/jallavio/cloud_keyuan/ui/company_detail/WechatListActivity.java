/*
 * Shows the WeChat accounts found for a company as a paged, pull-to-refresh list with avatars that
 * can be opened full size. onCreate reads the company name and province code passed in the intent,
 * wires the back button, refresh listener and ListAdapter, then fetches the first page through
 * loadList(false). The loadList callback stores the page, sets or appends the adapter rows, and
 * sets the footer status from loaded count against totalSize; on failure it shows the server
 * message instead. The close and refresh listeners are handed this activity and so can reach its
 * public fields and loadList.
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

import app.companydetail.WechatListCloseListener;
import app.companydetail.WechatListRefreshListener;

import app.util.StatusBarUtil;
import app.util.ToastUtil;

import dialog.LoadingDialog;

/**
 * 微信列表页
 *
 */
public class WechatListActivity extends AppCompatActivity {

    /**
     * Activity reference used as Context inside the adapter and its click listeners.
     */
    public WechatListActivity self;

    /**
     * Page number passed to the API, starting at INITIAL_VALUE.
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
     * Page last returned by searchWechatList, holding the rows and the total count.
     */
    public PageCompanyChildDetailDO<PageCompanyChildDetailDO.Wechat> pageData;

    /**
     * Requests one page for the stored company and province; append true keeps earlier rows, false
     * replaces them.
     */
    public final void loadList(final boolean append) {
        ApiClient.create(loadingDialog).searchWechatList(companyName, String.valueOf(provinceCode), pageIndex, new Api.Callback() {
            @Override
            public void onFial(int code, String msg) {
                // Error path shows the message and stops both the loading dialog and the
                // pull-to-refresh spinner.
                ToastUtil.showCenterLongToast(msg);
                refreshView.setEmptyVisible(false);
                loadingDialog.dismiss();
                refreshView.stopRefresh();
            }

            @Override
            public void onSuccess(Object data) {
                // Treats the callback data as a page of Wechat rows.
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

                // For example, 30 rows loaded against a totalSize of 30 gives status 3, while 20
                // of 30 gives 2.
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
        // -1 is used when no province code was passed.
        provinceCode = getIntent().getIntExtra("extra_province_code", -1);
        // 初始化加载弹窗
        loadingDialog = new LoadingDialog(this);
        // 返回
        findViewById(R.id.iv_back).setOnClickListener(new WechatListCloseListener(this));
        // The list view comes from inside the refresh widget.
        refreshView = (RefreshRecyclerView) findViewById(R.id.refresh_recyclerview);
        refreshView.setOnRefreshListener(new WechatListRefreshListener(this));
        recyclerView = refreshView.getRecyclerView();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        adapter = new ListAdapter(self);
        recyclerView.setAdapter(adapter);

        // Loads the first page and replaces the adapter rows.
        loadList(false);
    }

    public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.Wechat> {
        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_wechat;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // Row data from the adapter list filled by loadList.
            final PageCompanyChildDetailDO.Wechat item = dataList.get(position);

            holder.getView(R.id.ll_itemview);

            ((TextView) holder.getView(R.id.tv_wechat_id)).setText(item.wechat_id);
            ((TextView) holder.getView(R.id.tv_wechat_name)).setText(item.wechat_name);
            ((TextView) holder.getView(R.id.tv_wechat_intruduction)).setText(item.wechat_intruduction);

            //微信头像
            ImageView ivWechatLogo = (ImageView) holder.getView(R.id.iv_wechat_logo);
            // The avatar is loaded from the wechat_logo value of the row with this activity as
            // context.
            ImageUtil.getInstance().loadImage(self, item.wechat_logo, ivWechatLogo);
            ivWechatLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the avatar opens the same wechat_logo value in the full-size photo
                    // viewer.
                    PhotoBigShowActivity.startSingle(self, item.wechat_logo);
                }
            });
        }
    }
}
