/*
 * Lists customers fetched from Api.filterCrm with the "dealed" category under a CustomerFilterDO
 * passed in the starting intent, with a tick box on every row. onCreate reads the filter, wires
 * the back button, list, refresh listener, select-all box and menu view, then makes the first load
 * with isMore false. Each load sends the current pageIndex, then either replaces or appends the
 * adapter's items and picks the footer status by comparing the item count with the server's
 * totalSize. The inner adapter keeps selection on each CustomerDO and rewrites the select-all
 * label on every tick.
 */
package com.jallavio.cloud_keyuan.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import dialog.LoadingDialog;
import app.util.StatusBarUtil;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.api.CustomerFilterDO;
import com.jallavio.cloud_keyuan.api.PageResultDO;
import ui.listeners.CrmDealedEditCloseListener;
import ui.listeners.CrmDealedEditRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CrmDealedEditActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_dealed_edit);
        StatusBarUtil.makeStatusBarTransparent(this);

        // Set before the adapter and loading dialog are created, since both are built with it.
        activity = this;

        // The filter is null if the starting intent has no such extra, and is passed on to
        // filterCrm unchanged.
        filter = (CustomerFilterDO) getIntent().getSerializableExtra("extra_customer_filter");

        View backBtn = findViewById(R.id.iv_back);
        backBtn.setOnClickListener(new CrmDealedEditCloseListener(this));

        loadingDialog = new LoadingDialog(activity);

        refreshRecyclerView = findViewById(R.id.refresh_recyclerview);
        adapter = new ListAdapter(activity);
        refreshRecyclerView.setListAdapter(adapter, new LinearLayoutManager(activity));
        refreshRecyclerView.setOnRefreshListener(new CrmDealedEditRefreshListener(this));

        selectAllBox = findViewById(R.id.checkbox_select_all);
        selectAllBox.setOnCheckedChangeListener(new CrmDealedCheckAllListener(this));

        menuView = findViewById(R.id.btn_menu_more);
        menuView.setOnClickListener(new CrmDealedActionClickListener(this));

        // The first load replaces the list rather than appending to it.
        loadDealedCustomers(false);
    }



    public RefreshNewRecyclerView refreshRecyclerView;
    public ListAdapter adapter;
    public CustomerFilterDO filter;
    /**
     * Page number sent with each request, starting at 0.
     */
    public int pageIndex = 0;
    public Dialog loadingDialog;
    public CrmDealedEditActivity activity;
    public CheckBox selectAllBox;
    public View menuView;
    public static final int defaultValue = 0;


    /**
     * Loads a page of dealed customers; appends to the list when {@code isMore} is true, else replaces it.
     */
    public final void loadDealedCustomers(boolean isMore) {
        // Shown for every load; both callbacks dismiss it.
        loadingDialog.show();
        new Api().filterCrm(filter, "dealed", pageIndex, new Api.Callback() {
            @Override
            public void onSuccess(Object data) {
                PageResultDO pageResult = (PageResultDO) data;
                loadingDialog.dismiss();
                refreshRecyclerView.setEmptyVisible(true);
                refreshRecyclerView.stopRefresh();
                // isMore is captured by the callback, so a load started as a refresh always
                // replaces the list even if it finishes late.
                if (isMore) {
                    adapter.addItems(pageResult.list);
                } else {
                    adapter.setItems(pageResult.list);
                }
                // Example: totalSize 45 and a first page of 20 items gives 20 < 45, so status 2;
                // once appended pages bring the count to 45, status 3 is set.
                if (adapter.getDataCount() >= pageResult.totalSize) {
                    refreshRecyclerView.setFooterStatus(3);
                } else {
                    refreshRecyclerView.setFooterStatus(2);
                }
            }

            @Override
            public void onFial(int code, String msg) {
                loadingDialog.dismiss();
                refreshRecyclerView.stopRefresh();
            }
        });
    }

    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<CustomerDO> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_customer_dealed;
        }

        @Override
        public void bindItem(SuperViewHolder holder, int position) {
            CustomerDO customer = items.get(position);
            TextView characterTv = (TextView) holder.getView(R.id.tv_character);
            TextView nameTv = (TextView) holder.getView(R.id.tv_name);
            TextView phoneTv = (TextView) holder.getView(R.id.tv_phone);
            TextView dealMoneyTv = (TextView) holder.getView(R.id.tv_deal_money);
            TextView dealTimeTv = (TextView) holder.getView(R.id.tv_deal_time);

            CheckBox selectBox = (CheckBox) holder.getView(R.id.checkbox_select);
            selectBox.setVisibility(View.VISIBLE);
            // Clearing the old listener before setChecked stops a recycled row from changing the
            // selection of the customer it showed before.
            selectBox.setOnCheckedChangeListener(null);
            selectBox.setChecked(customer.isSelect);
            selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    customer.isSelect = isChecked;
                    updateSelectAllText();
                }
            });

            // The empty check keeps substring(0, 1) from throwing on a null or empty name; the
            // first character serves as the row's initial.
            if (!TextUtils.isEmpty(customer.name)) {
                characterTv.setText(customer.name.substring(0, 1));
            } else {
                characterTv.setText("");
            }
            nameTv.setText(customer.name);
            StringBuilder phoneSB = new StringBuilder();
            // Both numbers give "telephone;planephone", only one gives that number alone, and
            // neither gives an empty string.
            if (!TextUtils.isEmpty(customer.telephone)) {
                phoneSB.append(customer.telephone);
                if (!TextUtils.isEmpty(customer.planephone)) {
                    phoneSB.append(";");
                    phoneSB.append(customer.planephone);
                }
            } else if (customer.planephone != null) {
                phoneSB.append(customer.planephone);
            }
            phoneTv.setText(phoneSB.toString());
            dealTimeTv.setText(customer.deal_time);
            dealMoneyTv.setText(String.valueOf(customer.deal_money));
        }

        /**
         * Returns ticked customers in list order, or an empty list when none are ticked.
         */
        public List<CustomerDO> getSelectedCustomers() {
            List<CustomerDO> selected = new ArrayList<>();
            for (CustomerDO c : items) {
                if (c.isSelect) {
                    selected.add(c);
                }
            }
            return selected;
        }

        /**
         * Counts ticked items on every call. Three ticked gives "全选(3)", while zero gives plain
         * "全选" without a count, unlike the contacts screen, which shows "全选(0)".
         */
        public void updateSelectAllText() {
            int count = 0;
            for (CustomerDO c : items) {
                if (c.isSelect) {
                    count++;
                }
            }
            if (count > 0) {
                selectAllBox.setText("全选(" + count + ")");
            } else {
                selectAllBox.setText("全选");
            }
        }
    }
}
