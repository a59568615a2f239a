/*
 * Lists customers in the dealed state as a refreshable list and shows their total count.
 * onCreateView builds the view once, wires the adapter and a CrmDealedRefreshListener that holds
 * this fragment, and for a signed-in user creates an empty filter and calls loadData. loadData
 * queries filterCrm with the filter, the "dealed" state and the current page. It then fills the
 * adapter and sets the list footer by comparing the number of loaded items with the server total.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.api.CustomerFilterDO;
import com.jallavio.cloud_keyuan.api.PageResultDO;
import com.jallavio.cloud_keyuan.ui.CrmDetailActivity;

import app.crm.UserSession;
import app.listener2.CrmDealedRefreshListener;
import app.util.ToastUtil;
import dialog.LoadingDialog;

public class CrmDealedFragment extends Fragment {

    public View rootView;

    public LoadingDialog progressDialog;

    public RefreshNewRecyclerView recyclerView;
    public ListAdapter adapter;

    public TextView countText;

    public CustomerFilterDO filter;

    /**
     * Page index sent with each query, starting at 0.
     */
    public int page = 0;
    /**
     * Counts loadData calls, so the loading dialog is skipped on the first call and shown on every
     * later one.
     */
    public int requestCount = 0;

    public final void loadData(boolean refresh) {

        if (requestCount > 0) {
            progressDialog.show();
        }
        requestCount++;

        // Both outcomes dismiss the dialog and end the pull-to-refresh animation; only success
        // updates the count and the list.
        new Api().filterCrm(filter, "dealed", page, new Api.Callback<PageResultDO<CustomerDO>>() {
            @Override
            public void onFial(int code, String msg) {
                progressDialog.dismiss();
                recyclerView.stopRefresh();
            }

            @Override
            public void onSuccess(PageResultDO<CustomerDO> pageResultDO) {
                progressDialog.dismiss();

                countText.setText(String.valueOf(pageResultDO.totalSize));

                recyclerView.setEmptyVisible(true);
                recyclerView.stopRefresh();
                // With refresh true, the new page is appended to the current items. With false, it
                // replaces them, as on the first load from onCreateView.
                if (refresh) {
                    adapter.addItems(pageResultDO.list);
                } else {
                    adapter.setItems(pageResultDO.list);
                }

                int count = adapter.getDataCount();
                // For example, a total of 25 with 20 items held gives status 2; once 25 or more
                // are held, the status is 3.
                if (count >= pageResultDO.totalSize) {
                    // every item has been loaded
                    recyclerView.setFooterStatus(3);
                } else {
                    recyclerView.setFooterStatus(2);
                }

            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the cached view as it is, so coming back to this fragment neither re-inflates
        // the layout nor reloads the data.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_crm_dealed, container, false);

        countText = rootView.findViewById(R.id.tv_count);

        progressDialog = new LoadingDialog(getContext());

        recyclerView = rootView.findViewById(R.id.refresh_recyclerview);
        adapter = new ListAdapter(getContext());
        recyclerView.setListAdapter(adapter, new LinearLayoutManager(getContext()));
        recyclerView.setOnRefreshListener(new CrmDealedRefreshListener(CrmDealedFragment.this));

        // Without a session, the filter stays null and no request is made.
        if (!UserSession.isLogin()) {
            ToastUtil.showLongToast("请先登录！");
            return rootView;
        }

        filter = new CustomerFilterDO();
        loadData(false);

        return rootView;
    }

    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<CustomerDO> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public void bindItem(SuperViewHolder holder, int position) {
            CustomerDO customer = items.get(position);


            View itemView = holder.getView(R.id.item_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrmDetailActivity.start(context, customer.id);
                }
            });
            TextView characterText = (TextView) holder.getView(R.id.tv_character);
            TextView nameText = (TextView) holder.getView(R.id.tv_name);
            TextView phoneText = (TextView) holder.getView(R.id.tv_phone);
            TextView dealMoneyText = (TextView) holder.getView(R.id.tv_deal_money);
            TextView dealTimeText = (TextView) holder.getView(R.id.tv_deal_time);

            // The first character of the name serves as the avatar letter. It is cleared for an
            // empty name.
            if (!TextUtils.isEmpty(customer.name)) {
                String character = customer.name.substring(0, 1);
                characterText.setText(character);
            } else {
                characterText.setText("");
            }
            nameText.setText(customer.name);
            // A semicolon is added only when both phones exist: "123" and "456" give "123;456",
            // and either one alone is shown by itself.
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(customer.telephone)) {
                stringBuilder.append(customer.telephone);
                if (!TextUtils.isEmpty(customer.planephone)) {
                    stringBuilder.append(";");
                    stringBuilder.append(customer.planephone);
                }
            } else if (!TextUtils.isEmpty(customer.planephone)) {
                stringBuilder.append(customer.planephone);
            }
            phoneText.setText(stringBuilder.toString());

            dealTimeText.setText(customer.deal_time);
            // Concatenating with an empty string turns deal_money into text for setText.
            dealMoneyText.setText(customer.deal_money + "");
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_customer_dealed;
        }
    }
}
