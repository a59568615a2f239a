/*
 * Shows a bottom sheet with a paged list of the manager's employees, 15 per page, and reports the
 * tapped employee to a listener. onCreate loads page 0. Pull-to-refresh resets pageIndex to 0 and
 * replaces the rows, while load-more advances pageIndex and appends. pageIndex and the shared
 * loadingDialog are read by every loadEmployees call, so the refresh callbacks must update
 * pageIndex before calling it. Sessions that are not a manager get no request, and the dialog
 * closes instead.
 */
package com.jallavio.cloud_keyuan.ui.dialog;

import common.ApiClient;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.EmployeeInfoDO;
import com.jallavio.cloud_keyuan.api.PageResultDO;

import app.crm.UserSession;
import app.util.ToastUtil;
import dialog.LoadingDialog;

import java.util.Objects;

public class EmployeeSelectDialog extends Dialog {

    /**
     * Pull-to-refresh list that also owns the footer state and the empty view.
     */
    public RefreshNewRecyclerView refreshRecyclerView;
    /**
     * Created once in onCreate and reused for every page request.
     */
    public LoadingDialog loadingDialog;
    /**
     * Zero-based page requested next. It is incremented before a load-more and rolled back if that
     * load fails.
     */
    public int pageIndex = 0;

    public ListAdapter adapter;

    public EmployeeSelectListener listener;

    public EmployeeSelectDialog(@NonNull Context context) {
        super(context, R.style.MyMenuDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_employee_select_layout);
        // Must exist before the first loadEmployees call at the end of onCreate.
        loadingDialog = new LoadingDialog(getContext());

        refreshRecyclerView = findViewById(R.id.refreshNewRecyclerView);
        adapter = new ListAdapter(getContext());
        refreshRecyclerView.setListAdapter(adapter, new LinearLayoutManager(getContext()));

        refreshRecyclerView.setOnRefreshListener(new RefreshNewRecyclerView.RefreshCallback() {
            @Override
            public void onLoadMore() {
                // Advance first, so the request below asks for the next page.
                pageIndex++;
                loadEmployees(true);
            }

            @Override
            public void onRefresh() {
                // Back to the first page; the result replaces the list instead of adding to it.
                pageIndex = 0;
                loadEmployees(false);
            }
        });

        // Initial load of page 0.
        loadEmployees(false);
    }

    /**
     * Sends one page request for the manager's company. isLoadMore decides whether a success
     * appends rows or replaces them, and whether a failure rolls pageIndex back.
     */
    public final void loadEmployees(boolean isLoadMore) {
        if (UserSession.isManager()) {
            Integer managerId = UserSession.getCompanyInfo().blucloudManagerModel.id;
            Integer user_id = UserSession.getCompanyInfo().blucloudManagerModel.user_id;
            // Requests page pageIndex with a page size of 15.
            ApiClient.create(loadingDialog).fetchEmployeeList(managerId, user_id, pageIndex, 15, new Api.Callback() {
                @Override
                public void onFial(int code, String message) {
                    loadingDialog.dismiss();
                    refreshRecyclerView.stopRefresh();
                    // Undo the increment from onLoadMore, so the next load-more retries the same
                    // page. A failed refresh leaves pageIndex at 0.
                    if (isLoadMore) {
                        pageIndex--;
                        refreshRecyclerView.setFooterStatus(2);
                    }
                    ToastUtil.showLongToast(message);
                }

                @Override
                public void onSuccess(Object data) {
                    PageResultDO pageResult = (PageResultDO) data;

                    // The empty view is enabled only after the first response, so it is not shown
                    // while the first page is still loading.
                    refreshRecyclerView.setEmptyVisible(true);
                    refreshRecyclerView.stopRefresh();
                    loadingDialog.dismiss();

                    if (isLoadMore) {
                        adapter.addItems(pageResult.list);
                    } else {
                        adapter.setItems(pageResult.list);
                    }

                    // Footer status 3 once the adapter holds totalSize items or more, otherwise 2.
                    // With totalSize 32: page 0 gives 15 rows (2), page 1 gives 30 (2), and page 2
                    // gives 32 (3).
                    if (adapter.getDataCount() >= pageResult.totalSize) {
                        refreshRecyclerView.setFooterStatus(3);
                    } else {
                        refreshRecyclerView.setFooterStatus(2);
                    }
                }
            });
        }else {
            // Only managers can pick employees, so any other session closes the dialog without a
            // request.
            dismiss();
        }
    }

    @Override
    public void show() {
        // Params applied after super.show(): pinned to the bottom, full width, wrapped height,
        // with no extra padding.
        super.show();
        Window window = getWindow();
        Objects.requireNonNull(window);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

    }

    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<EmployeeInfoDO> {


        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_employee;
        }

        @Override
        public void bindItem(SuperViewHolder holder, int position) {

            // items holds the rows given to setItems and addItems, in page order.
            EmployeeInfoDO employee = items.get(position);
            TextView tvName = (TextView) holder.getView(R.id.tv_employee_name);
            // Shows user_phone instead of the nickname whenever StringUtils.isEmpty(nickname) returns true.
            if (!StringUtils.isEmpty(employee.nickname)) {
                tvName.setText(employee.nickname);
            } else {
                tvName.setText(employee.user_phone);
            }

            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With no listener the tap does nothing, and the dialog stays open.
                    if (listener != null) {
                        listener.onEmployeeSelected(employee);
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * Receives the tapped employee just before the dialog closes.
     */
    public interface EmployeeSelectListener {
        void onEmployeeSelected(EmployeeInfoDO model);
    }

}
