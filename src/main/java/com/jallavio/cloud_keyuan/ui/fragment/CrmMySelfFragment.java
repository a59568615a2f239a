/*
 * Shows the customers in the "myself" scope as a pull-to-refresh list with a total count.
 * onCreateView builds the list once and, only when a user is logged in, starts with an empty
 * filter and loads the first page. loadData sends the current filterDO and page and either
 * replaces or extends the adapter's items when the answer arrives. Other classes that are given
 * this fragment, such as CrmFragment.applySearch, drive later loads by setting page and filterDO
 * before they call loadData. Each row opens the detail screen or a follow-record dialog for its
 * customer.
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

import common.ApiClient;

import app.listener2.CrmMySelfLoadListener;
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

public class CrmMySelfFragment extends Fragment {

    public View rootView;
    public RefreshNewRecyclerView refreshView;
    public ListAdapter listAdapter;

    /**
     * Null until onCreateView finds a logged-in user or applySearch assigns the parent's filter;
     * loadData sends whatever this field holds.
     */
    public CustomerFilterDO filterDO;

    /**
     * Page number sent with the next request. loadData does not advance it.
     */
    public int page = 0;

    public LoadingDialog loadingDialog;
    public TextView countView;

    /**
     * When isloadmore is true the returned page is appended to the list; when false it replaces
     * the list. The loading dialog is handed to ApiClient.with and dismissed here on both
     * outcomes.
     */
    public final void loadData(final boolean isloadmore) {
        ApiClient.with(loadingDialog).filterCrm(filterDO, "myself", page, new Api.Callback() {
            @Override
            public void onFial(int errorCode, String msg) {
                loadingDialog.dismiss();
                refreshView.stopRefresh();
            }

            @Override
            public void onSuccess(Object obj) {
                PageResultDO pageResultDO = (PageResultDO) obj;
                countView.setText(String.valueOf(pageResultDO.totalSize));
                loadingDialog.dismiss();
                refreshView.setEmptyVisible(true);
                refreshView.stopRefresh();
                if (isloadmore) {
                    listAdapter.addItems(pageResultDO.list);
                } else {
                    listAdapter.setItems(pageResultDO.list);
                }

                // The footer is set to status 3 once the adapter holds at least totalSize items,
                // and to 2 otherwise. For example, totalSize 25 with 20 loaded gives 2, and a
                // further page bringing the count to 25 gives 3.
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
        // The view is built once; later calls return the cached view without reloading.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_crm_my_self, container, false);
            loadingDialog = new LoadingDialog(getContext());
            countView = rootView.findViewById(R.id.tv_count);
            refreshView = rootView.findViewById(R.id.refresh_recyclerview);
            listAdapter = new ListAdapter(getContext());
            refreshView.setListAdapter(listAdapter, new LinearLayoutManager(getContext()));
            refreshView.setOnRefreshListener(new CrmMySelfLoadListener(this));

            // Without a login no request is made and filterDO stays null.
            if (!UserSession.isLogin()) {
                ToastUtil.showLongToast("请先登录！");
            } else {
                //请求网络
                filterDO = new CustomerFilterDO();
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
            return R.layout.item_customer_myself;
        }

        @Override
        public void bindItem(SuperViewHolder holder, int position) {
            // Listeners are set on every bind because holders are reused; each click handler
            // captures this row's customer.
            CustomerDO customerDO = items.get(position);

            View itemView = holder.getView(R.id.item_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //开启详情页
                    CrmDetailActivity.start(context,customerDO.id);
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

            // The first character of the name fills the avatar letter. The letter is cleared when
            // the name is null or empty.
            if (!TextUtils.isEmpty(customerDO.name)) {
                String character = customerDO.name.substring(0, 1);
                characterView.setText(character);
            } else {
                characterView.setText("");
            }
            nameView.setText(customerDO.name);
            // When both numbers are present the phone text joins them with a semicolon, so "123"
            // and "456" give "123;456". Otherwise it holds whichever number is set, or nothing.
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
        }
    }
}
