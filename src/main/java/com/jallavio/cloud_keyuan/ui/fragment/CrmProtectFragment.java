/*
 * Lists customers in the "protect" scope, requested in protect_time order. Each row shows its
 * protect_time plus a second text that Logger.formatTime builds from it. onCreateView builds the
 * list once and loads the first page only for a logged-in user, and loadData replaces or extends
 * the adapter with the answer. Requests go through Api directly and are counted, so the first load
 * runs without the loading dialog.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.listener2.CrmProtectLoadListener;
import app.util.ToastUtil;

import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.api.CustomerFilterDO;
import com.jallavio.cloud_keyuan.api.PageResultDO;
import com.jallavio.cloud_keyuan.ui.CrmDetailActivity;

import app.dialog.FollowRecordDialog;

import app.crm.UserSession;

import dialog.LoadingDialog;

import common.Logger;

public class CrmProtectFragment extends Fragment {

    public View rootView;
    public RefreshNewRecyclerView refreshView;
    public ListAdapter listAdapter;

    public CustomerFilterDO filterDO;

    public int page = 0;

    public LoadingDialog loadingDialog;

    public TextView countView;

    /**
     * Number of loadData calls so far. The dialog is shown only when this is above 0, so the first
     * load, started from onCreateView, runs without it.
     */
    public int requestCount = 0;

    /**
     * When isloadmore is true the page is appended to the list; when false it replaces the list.
     * page is sent as the caller set it.
     */
    public final void loadData(final boolean isloadmore){
        if (requestCount>0){
            loadingDialog.show();
        }
        requestCount++;
        new Api().filterCrm(filterDO, "protect", page, new Api.Callback() {
            @Override
            public void onFial(int errorCode, String msg) {
                // On failure the current items stay; only the dialog and the refresh state are
                // reset.
                loadingDialog.dismiss();
                refreshView.stopRefresh();
            }

            @Override
            public void onSuccess(Object obj) {
                PageResultDO pageResultDO = (PageResultDO) obj;
                loadingDialog.dismiss();
                countView.setText(String.valueOf(pageResultDO.totalSize));
                refreshView.setEmptyVisible(true);
                refreshView.stopRefresh();
                if (isloadmore) {
                    listAdapter.addItems(pageResultDO.list);
                } else {
                    listAdapter.setItems(pageResultDO.list);
                }

                // The footer is set to status 3 once the loaded items reach totalSize, and to 2
                // otherwise. For example, 10 of 12 loaded gives 2, and 12 of 12 gives 3.
                if (listAdapter.getDataCount() >= pageResultDO.totalSize) {
                    refreshView.setFooterStatus(3);
                } else {
                    refreshView.setFooterStatus(2);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once; a repeated call returns the cached view without a new request.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_crm_protect, container, false);

            countView = rootView.findViewById(R.id.tv_count);
            loadingDialog = new LoadingDialog(getContext());

            refreshView = rootView.findViewById(R.id.refresh_recyclerview);
            listAdapter = new ListAdapter(getContext());
            refreshView.setListAdapter(listAdapter, new LinearLayoutManager(getContext()));
            refreshView.setOnRefreshListener(new CrmProtectLoadListener(this));

            if (!UserSession.isLogin()) {
                ToastUtil.showLongToast("请先登录！");
            } else {
                //请求网络
                filterDO = new CustomerFilterDO();
                // This tab's first filter asks for ordering by protect_time. Replacing filterDO
                // through applySearch drops this setting unless the parent's filter sets it too.
                filterDO.orderType = "protect_time";
                loadData(false);
            }
        }


        return rootView;
    }

    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<CustomerDO> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_customer_protect;
        }

        @Override
        public void bindItem(SuperViewHolder holder, int position) {
            // Listeners are reset on every bind because row holders are reused; each one captures
            // this row's customer.
            CustomerDO customerDO = items.get(position);
            View itemView = holder.getView(R.id.item_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //开启详情页
                    CrmDetailActivity.start(context, customerDO.id);
                }
            });

            Button addRecordButton = holder.getView(R.id.btn_add_follow_record);
            addRecordButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FollowRecordDialog followRecordDialog = new FollowRecordDialog(getContext());
                    followRecordDialog.customer = customerDO;
                    followRecordDialog.show();
                }
            });

            TextView characterView = holder.getView(R.id.tv_character);
            TextView nameView = holder.getView(R.id.tv_name);
            TextView phoneView = holder.getView(R.id.tv_phone);
            TextView protectTimeView = holder.getView(R.id.tv_protect_time);
            TextView protectTimeLeftView = holder.getView(R.id.tv_protect_time_left);

            // The avatar letter is the first character of the name; it is cleared for a null or
            // empty name.
            if (!TextUtils.isEmpty(customerDO.name)) {
                String character = customerDO.name.substring(0, 1);
                characterView.setText(character);
            } else {
                characterView.setText("");
            }
            nameView.setText(customerDO.name);
            // The phone text follows the same joining rule as the other tabs: "123" and "456" give
            // "123;456", a single number is shown as is, and no number gives empty text.
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(customerDO.telephone)) {
                stringBuilder.append(customerDO.telephone);
                if (!TextUtils.isEmpty(customerDO.planephone)) {
                    stringBuilder.append(";");
                    stringBuilder.append(customerDO.planephone);
                }
            } else if (!TextUtils.isEmpty(customerDO.planephone)) {
                stringBuilder.append(customerDO.planephone);
            }

            phoneView.setText(stringBuilder.toString());

            //保护时间
            if (!TextUtils.isEmpty(customerDO.protect_time)) {
                protectTimeView.setText(customerDO.protect_time);
                protectTimeLeftView.setVisibility(View.VISIBLE);
                protectTimeLeftView.setText(Logger.formatTime(customerDO.protect_time));
            } else {
                protectTimeView.setText("暂无");
                protectTimeLeftView.setVisibility(View.GONE);
            }

        }
    }
}
