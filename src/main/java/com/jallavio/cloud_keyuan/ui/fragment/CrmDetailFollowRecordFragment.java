/*
 * Shows a customer's follow-up records in a pull-to-refresh list. onCreateView builds the view
 * once, attaches a refresh listener and an add-button listener (both given this fragment), and
 * starts the first load. loadFollowRecords requests the page number held in page for customer.id.
 * On success it replaces or appends the adapter's items and sets the footer status from how many
 * records are loaded. On failure it closes the loading dialog, stops the refresh and shows the
 * server's message.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.api.CustomerFollowRecordDO;
import com.jallavio.cloud_keyuan.api.PageResultDO;

import app.listener2.CrmFollowRefreshListener;
import app.listener2.FollowRecordClickListener;
import dialog.LoadingDialog;
import common.ApiClient;
import app.util.ToastUtil;

public class CrmDetailFollowRecordFragment extends Fragment {
    public View rootView;
    public RefreshNewRecyclerView recyclerView;
    public ListAdapter adapter;
    public CustomerDO customer;
    /**
     * Page index passed to the fetch. Nothing in this class changes it, so callers that load more
     * must set it before calling loadFollowRecords.
     */
    public int page = 0;
    public LoadingDialog loadingDialog;

    public CrmDetailFollowRecordFragment(CustomerDO customer) {
        this.customer = customer;
        Bundle args = new Bundle();
        args.putSerializable("customer", customer);
        setArguments(args);
    }

    public CrmDetailFollowRecordFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // A fragment restored by the system is built without the customer; it is read back
            // from the arguments.
            if (customer == null) {
                customer = (CustomerDO) getArguments().getSerializable("customer");
            }
            // customer must be set before this point, because the first load at the end of this
            // block reads customer.id.
            rootView = inflater.inflate(R.layout.fragment_crm_detail_follow_record, container, false);
            recyclerView = rootView.findViewById(R.id.refreshNewRecyclerView);
            adapter = new ListAdapter(getContext());
            recyclerView.setListAdapter(adapter, new LinearLayoutManager(getContext()));
            recyclerView.setOnRefreshListener(new CrmFollowRefreshListener(this));
            rootView.findViewById(R.id.btn_add).setOnClickListener(new FollowRecordClickListener(this));
            loadingDialog = new LoadingDialog(getContext());
            // The first load passes false, so it replaces any items instead of appending to them.
            loadFollowRecords(false);
        }
        return rootView;
    }

    /**
     * isMore true appends the returned page to the rows already shown; false replaces them, as a
     * refresh does.
     */
    public void loadFollowRecords(boolean isMore) {
        ((ApiClient) null)
                .withLoading(loadingDialog)
                .fetchCrmFollowRecord(customer.id, page, new Api.Callback() {
                    @Override
                    public void onFial(int code, String message) {
                        loadingDialog.dismiss();
                        recyclerView.stopRefresh();
                        ToastUtil.showCenterLongToast(message);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        PageResultDO data = (PageResultDO) result;
                        loadingDialog.dismiss();
                        // The empty state is switched on only after a successful response, so it
                        // does not show while the first request is still running.
                        recyclerView.setEmptyVisible(true);
                        recyclerView.stopRefresh();
                        if (isMore) {
                            adapter.addItems(data.list);
                        } else {
                            adapter.setItems(data.list);
                        }
                        // The footer status comes from comparing the loaded count with the
                        // server's totalSize. For example, 20 of 45 records loaded gives status 2,
                        // and 45 of 45 gives 3.
                        if (adapter.getDataCount() >= data.totalSize) {
                            recyclerView.setFooterStatus(3);
                        } else {
                            recyclerView.setFooterStatus(2);
                        }
                    }
                });
    }

    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<CustomerFollowRecordDO> {
        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_customer_follow_record;
        }

        @Override
        public void bindItem(SuperViewHolder holder, int position) {
            // items is the adapter's list, filled by setItems or addItems in loadFollowRecords.
            // The three text fields are copied straight onto the row.
            CustomerFollowRecordDO item = items.get(position);
            TextView tvCreateTime = (TextView) holder.getView(R.id.tv_create_time);
            TextView tvUserName = (TextView) holder.getView(R.id.tv_user_name);
            TextView tvComment = (TextView) holder.getView(R.id.tv_comment);
            tvCreateTime.setText(item.create_time);
            tvUserName.setText(item.user_name);
            tvComment.setText(item.comment);

        }
    }
}
