/*
 * Lists a company's auction records in a pull-to-refresh list loaded from the server one page at a
 * time. onCreate takes the company name and province code from the intent, wires the back button
 * and the refresh listener, attaches ListAdapter and requests the first page. loadAuctionList
 * sends those values with pageIndex to searchAuctionList, puts the returned rows into the adapter
 * and sets the footer from the row count against totalSize. Tapping a row opens
 * AuctionDetailActivity with that Auction object as an extra.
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

import app.companydetail.AuctionListCloseListener;
import app.companydetail.AuctionListRefreshListener;
import app.util.StatusBarUtil;
import app.util.ToastUtil;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshRecyclerView;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO;

import dialog.LoadingDialog;

/**
 拍卖列表页面
 */
public class AuctionListActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE=0;
    public AuctionListActivity activity;
    public RefreshRecyclerView refreshRecyclerView;
    public RecyclerView recyclerView;
    public ListAdapter adapter;
    public LoadingDialog loadingDialog;
    /**
     * Most recent page from the server; its list feeds the adapter and its totalSize sets the
     * footer.
     */
    public PageCompanyChildDetailDO<PageCompanyChildDetailDO.Auction> pageData;
    /**
     * Page number sent with every request, starting at 0.
     */
    public int pageIndex = 0;
    public String companyName = "";
    /**
     * Stays -1 when the intent has no province code, and is sent as the string "-1" in that case.
     */
    public int provinceCode = -1;

    /**
     * Fetches one page for companyName, provinceCode and pageIndex; isRefresh true appends the
     * rows, false replaces the adapter's list. Example: 10 rows shown, a true call returning 10
     * more makes 20, and with totalSize 25 the footer still offers more.
     */
    public final void loadAuctionList(final boolean isRefresh) {
        ApiClient.create(loadingDialog)
                .searchAuctionList(companyName, String.valueOf(provinceCode), pageIndex, new Api.Callback() {
                    @Override
                    public void onSuccess(Object o) {
                        // Unchecked cast from the callback's Object; a result of another type
                        // throws ClassCastException here.
                        pageData = (PageCompanyChildDetailDO<PageCompanyChildDetailDO.Auction>) o;
                        refreshRecyclerView.setEmptyVisible(true);
                        refreshRecyclerView.stopRefresh();
                        loadingDialog.dismiss();
                        loadingDialog.dismiss();
                        // With totalSize 8 and 8 rows already shown, appending 0 rows keeps the
                        // count at 8 and the footer reads fully loaded, while replacing with an
                        // empty list drops the count to 0.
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
                        // The toast carries the server's message; the adapter's rows are not
                        // touched on failure.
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
        setContentView(R.layout.activity_auction_list);
        StatusBarUtil.makeStatusBarTransparent(this);
        activity = this;
        // Read once here; every later request reuses these values.
        companyName = getIntent().getStringExtra("extra_company_name");
        provinceCode = getIntent().getIntExtra("extra_province_code", -1);
        // One dialog for the activity's lifetime, passed to each request and dismissed in both
        // callbacks.
        loadingDialog = new LoadingDialog(this);

        View ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new AuctionListCloseListener(this));//返回监听
        refreshRecyclerView = (RefreshRecyclerView) findViewById(R.id.refresh_recyclerview);
        // The listener gets this activity, whose loadAuctionList and paging fields are public for
        // code holding it.
        refreshRecyclerView.setOnRefreshListener(new AuctionListRefreshListener(this));
        recyclerView = refreshRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Must be set before loadAuctionList, because its success callback writes into the
        // adapter.
        adapter = new ListAdapter(activity);
        recyclerView.setAdapter(adapter);

        // false makes the first page replace whatever the adapter holds.
        loadAuctionList(false);
    }

    /**
     * Binds one Auction per row from ListBaseAdapter's dataList, using the item_auction layout.
     */
    public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.Auction>{

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_auction;
        }

        @Override
        public void bindItem(SuperViewHolder holder, int position) {
            // final so the click listener below can keep the item bound at this moment.
            final PageCompanyChildDetailDO.Auction  item = dataList.get(position);
            View llItemView = holder.getView(R.id.ll_itemview);

            TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
            tvTitle.setText(item.title);
            TextView tvAuctionDate = (TextView) holder.getView(R.id.tv_auction_date);
            tvAuctionDate.setText(item.auction_date);
            TextView tvCourt = (TextView) holder.getView(R.id.tv_court);
            tvCourt.setText(item.court);
            TextView tvStartprice = (TextView) holder.getView(R.id.tv_startprice);
            tvStartprice.setText(item.startprice);

            // A recycled row replaces this listener on the next bind, so a tap always opens the
            // item last bound to it.
            llItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, AuctionDetailActivity.class);
                    // The key must match the one AuctionDetailActivity reads, or that screen
                    // finishes at once.
                    intent.putExtra("extra_auction", item);
                    activity.startActivity(intent);
                }
            });
        }
    }
}
