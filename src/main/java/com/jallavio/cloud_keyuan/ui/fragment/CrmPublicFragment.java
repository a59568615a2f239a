/*
 * Lists customers in the "public" scope, and each row carries an accept button. The list is built
 * once, and the first page loads only for a logged-in user. On success, loadData replaces or
 * extends the adapter's items. Requests are counted, so the loading dialog appears only from the
 * second load onward. The accept button hands the row's customer to
 * CustomerTransferHelper.transferOne, with a CrmPublicOperateCallback bound to this adapter.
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

import app.crm.CustomerTransferHelper;
import app.listener2.CrmPublicLoadListener;
import app.util.ToastUtil;

import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.api.CustomerFilterDO;
import com.jallavio.cloud_keyuan.api.PageResultDO;
import com.jallavio.cloud_keyuan.ui.CrmDetailActivity;

import app.crm.UserSession;

import dialog.LoadingDialog;

/**
 * 客户公海
 */
public class CrmPublicFragment extends Fragment {

    public static final int INITIAL_PAGE;

    public View rootView;
    public RefreshNewRecyclerView refreshView;
    public ListAdapter listAdapter;

    /**
     * Null until onCreateView runs for a logged-in user or applySearch sets it.
     */
    public CustomerFilterDO filterDO;

    public int page = 0;

    public LoadingDialog loadingDialog;

    public TextView countView;

    /**
     * Counts loadData calls. The first call, made from onCreateView, does not show the dialog.
     */
    public int requestCount = 0;

    static {
        INITIAL_PAGE = 0;
    }

    /**
     * When isloadmore is true the page is appended; when false it replaces the list. page is sent
     * as the caller set it and is not advanced here.
     */
    public final void loadData(final boolean isloadmore){
        if (requestCount>0){
            loadingDialog.show();
        }
        requestCount++;
        new Api().filterCrm(filterDO, "public", page, new Api.Callback() {
            @Override
            public void onFial(int errorCode, String msg) {
                // Failure keeps the current items and only resets the dialog and the refresh
                // state.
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

                // The footer is set to status 3 when the loaded items reach totalSize, and to 2
                // otherwise. With totalSize 0 and an empty page, the count of 0 meets the total
                // and gives 3.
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
        // The view is built once; later calls reuse it and do not reload.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_crm_public, container, false);

            countView = rootView.findViewById(R.id.tv_count);
            loadingDialog = new LoadingDialog(getContext());

            refreshView = rootView.findViewById(R.id.refresh_recyclerview);
            listAdapter = new ListAdapter(getContext());
            refreshView.setListAdapter(listAdapter, new LinearLayoutManager(getContext()));
            refreshView.setOnRefreshListener(new CrmPublicLoadListener(this));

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
        /** The tab this list belongs to. */
        public final CrmPublicFragment fragment = CrmPublicFragment.this;

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_customer_public;
        }

        @Override
        public void bindItem(SuperViewHolder holder, int position) {
            // Listeners are reassigned on each bind because holders are reused; each one captures
            // the current customer.
            CustomerDO customerDO = items.get(position);
            View itemView = holder.getView(R.id.item_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //开启详情页
                    CrmDetailActivity.start(context, customerDO.id);
                }
            });

            Button addBTN = holder.getView(R.id.btn_add_to_x);

            TextView characterView = holder.getView(R.id.tv_character);
            TextView nameView = holder.getView(R.id.tv_name);
            TextView phoneView = holder.getView(R.id.tv_phone);



            if (!TextUtils.isEmpty(customerDO.name)) {
                String character = customerDO.name.substring(0, 1);
                characterView.setText(character);
            } else {
                characterView.setText("");
            }
            nameView.setText(customerDO.name);
            StringBuilder stringBuilder = new StringBuilder();
            // Unlike the other tabs, the fallback branch checks planephone only for null. An empty
            // planephone is therefore appended as an empty string, and the text still ends up
            // empty.
            if (!TextUtils.isEmpty(customerDO.telephone)) {
                stringBuilder.append(customerDO.telephone);
                if (!TextUtils.isEmpty(customerDO.planephone)) {
                    stringBuilder.append(";");
                    stringBuilder.append(customerDO.planephone);
                }
            } else if (customerDO.planephone != null) {
                stringBuilder.append(customerDO.planephone);
            }

            phoneView.setText(stringBuilder.toString());

            //接受按钮
            addBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomerTransferHelper transferHelper = new CustomerTransferHelper(context);
                    transferHelper.listener = new CrmPublicOperateCallback(ListAdapter.this);
                    transferHelper.transferOne(customerDO);
                }
            });

        }
    }
}
