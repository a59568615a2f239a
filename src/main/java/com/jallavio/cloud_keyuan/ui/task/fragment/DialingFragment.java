/*
 * Shows the records of one dial task in a refreshable list and dials them one at a time.
 * loadRecords reads the task's records on the background executor through DelayedIdListTask and
 * wraps them with DialRecordLoader. ListLoadedCallback or EmptyListLoadedCallback then fills the
 * adapter. Tapping a row stores its index in currentIndex and calls dialRecord, which asks
 * PhoneAccountHelper to place the call. Its callback stores currentPhone and sets dialing on
 * success, or offers to move on through dialNext on failure. The public fields currentIndex,
 * currentPhone, currentRecord and countdownHelper are shared with CallRecordSaveTask, which reads
 * them.
 */
package com.jallavio.cloud_keyuan.ui.task.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import common.Logger;

import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.DialRecordEntityWrapper;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.DelayedIdListTask;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.jallavio.cloud_keyuan.greendao.PhoneStatusEntity;
import com.jallavio.cloud_keyuan.ui.task.AutoDialTaskActivity;
import com.jallavio.cloud_keyuan.ui.task.CallRecordActivity;

import app.crm.DensityUtil;
import app.crm.DialRecordLoader;
import app.crm.PhoneAccountHelper;
import app.crm.PhoneStatusView;
import app.dialog2.AutoDialDialog;
import app.util.AppExecutors;
import app.util.ToastUtil;

import alert.AlertDialogBuilder;
import dialog.LoadingDialog;

import java.util.List;

public class DialingFragment extends Fragment {

    /**
     * Created in onViewCreated, so it is null until the view exists.
     */
    public ListAdapter adapter;
    /**
     * Last task id passed to loadRecords; refresh, load-more and both bulk deletes reload with it.
     */
    public Long taskId;
    /**
     * Null until onViewCreated. Until then, loadRecords only stores the id and returns, and
     * onViewCreated later loads with that stored id.
     */
    public RefreshNewRecyclerView recyclerView;
    public View rootView;

    /**
     * Inner class so that rows can reach the fragment's loadRecords, taskId and dial state;
     * getFragment exposes the fragment to the long-press listeners.
     */
    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<DialRecordEntityWrapper> {
        /**
         * Counts bindItem calls, used only in the log line below.
         */
        public int bindCount = 0;

        public ListAdapter(Context context) {
            super(context);
        }

        public DialingFragment getFragment() {
            return DialingFragment.this;
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_dial;
        }

        @Override
        public void bindItem(SuperViewHolder holder, int position) {
            bindCount++;
            Logger.log("onBindItemHolder 创建了 " + bindCount + " 次");
            final DialRecordEntityWrapper entity = items.get(position);

            TextView tvOrder = (TextView) holder.getView(R.id.tv_order);
            // Order numbers are 1-based: position 0 shows 1.
            tvOrder.setText(String.valueOf(position + 1));

            TextView tvName = (TextView) holder.getView(R.id.tv_name);
            tvName.setText(entity.getName());
            TextView tvPhone = (TextView) holder.getView(R.id.tv_phone);
            tvPhone.setText(entity.getPhone());
            TextView tvRecentCall = (TextView) holder.getView(R.id.tv_recent_call);
            DialRecordEntityWrapper.RecentCallDO recentCallDO = entity.getRecentCallDO();
            // A new PhoneStatusView is built on every bind and given only this row's TextView; it
            // is a local and is not kept by the adapter.
            PhoneStatusView recentCallStatusView = new PhoneStatusView(DialingFragment.this.getContext());
            recentCallStatusView.recentCallView = tvRecentCall;
            // For the recent-call view only onDeleteType acts, matching the tapped type string
            // against each row's calledInAnyDays.
            recentCallStatusView.bindRecentCall(recentCallDO, new PhoneStatusView.DeleteListener() {
                @Override
                public void onDeleteStatus(int status) {
                }

                @Override
                public void onDeleteType(String type) {
                    // Deletion runs on the background executor behind a loading dialog; the dialog
                    // is closed and the list reloaded on the main thread.
                    final LoadingDialog dialog = new LoadingDialog(DialingFragment.this.getContext());
                    dialog.show();
                    Runnable task = new Runnable() {
                        @Override
                        public void run() {
                            int count = 0;
                            // Every loaded row whose recent-call group equals type is deleted from
                            // the database, not only this row, and rows without recent-call data
                            // are skipped. Three matching rows give a count of 3. The adapter is
                            // not edited here; loadRecords rebuilds it.
                            for (DialRecordEntityWrapper wrapper : items) {
                                if (wrapper.getRecentCallDO() != null && type.equals(wrapper.getRecentCallDO().calledInAnyDays)) {
                                    DialDataManager.getInstance().daoSession.dialRecordEntityDao.delete(wrapper);
                                    count++;
                                }
                            }
                            int finalCount = count;
                            AppExecutors.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    // Reloading with the stored taskId rebuilds the list, and
                                    // updateTabTitles refreshes the titles. The getActivity check
                                    // skips the title refresh once the fragment is detached.
                                    loadRecords(taskId);
                                    if (getActivity() != null) {
                                        ((AutoDialTaskActivity) getActivity()).updateTabTitles();
                                    }
                                    ToastUtil.showCenterLongToast("删除了" + finalCount + "条数据");
                                }
                            });
                        }
                    };
                    AppExecutors.backgroundExecutor.execute(task);
                }
            });

            TextView tvPhoneStatus = (TextView) holder.getView(R.id.tv_phone_status);
            PhoneStatusEntity phoneStatusEntity = entity.getPhoneStatusEntity();
            PhoneStatusView phoneStatusView = new PhoneStatusView(DialingFragment.this.getContext());
            phoneStatusView.statusView = tvPhoneStatus;
            // Mirrors the recent-call case, but here onDeleteStatus acts and compares each row's
            // PhoneStatusEntity status code with the tapped one; onDeleteType does nothing.
            phoneStatusView.bindPhoneStatus(phoneStatusEntity, new PhoneStatusView.DeleteListener() {
                @Override
                public void onDeleteStatus(int status) {
                    final LoadingDialog dialog = new LoadingDialog(DialingFragment.this.getContext());
                    dialog.show();
                    Runnable task = new Runnable() {
                        @Override
                        public void run() {
                            int count = 0;
                            for (DialRecordEntityWrapper wrapper : items) {
                                if (wrapper.getPhoneStatusEntity() != null && wrapper.getPhoneStatusEntity().getStatus() == status) {
                                    DialDataManager.getInstance().daoSession.dialRecordEntityDao.delete(wrapper);
                                    count++;
                                }
                            }
                            int finalCount = count;
                            AppExecutors.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    loadRecords(taskId);
                                    if (getActivity() != null) {
                                        ((AutoDialTaskActivity) getActivity()).updateTabTitles();
                                    }
                                    ToastUtil.showCenterLongToast("删除了" + finalCount + "条数据");
                                }
                            });
                        }
                    };
                    AppExecutors.backgroundExecutor.execute(task);

                }

                @Override
                public void onDeleteType(String type) {

                }
            });


            // The position captured at this bind becomes currentIndex, and dialNext later advances
            // from it.
            holder.getView(R.id.ll_rootview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentIndex = position;
                    dialRecord(entity);
                }
            });

            // Each bind creates a new long-press listener holding this row's entity and position;
            // the delete action uses that position to remove the adapter item.
            holder.getView(R.id.ll_rootview).setOnLongClickListener(new ItemLongClickListener(ListAdapter.this, entity, position));
            ImageView ivCallRecord = (ImageView) holder.getView(R.id.iv_call_record);
            // The call-record icon is shown only when DialDataManager has a stored dial record for
            // this phone; the query runs on each bind.
            int visibility = DialDataManager.getInstance().hasDialRecordForPhone(entity.getPhone()) ? View.VISIBLE : View.GONE;
            ivCallRecord.setVisibility(visibility);
            ivCallRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallRecordActivity.start(DialingFragment.this.getContext(), entity.getPhone());
                }
            });
        }


    }

    /**
     * Read by CallRecordSaveTask, which copies its identity fields into the saved record; null by
     * default.
     */
    public DialRecordEntity currentRecord = null;
    /**
     * Index in adapter.items of the row being dialed. Row taps set it, and the failure dialog
     * increments it before dialNext.
     */
    public int currentIndex = 0;
    /**
     * Set true when a call is placed, and false when dialNext runs past the last row.
     */
    public boolean dialing = false;
    /**
     * Number reported by the successful permission callback; CallRecordSaveTask looks up the call
     * log with it.
     */
    public String currentPhone = null;
    /**
     * Read by CallRecordSaveTask, which posts EnableContinueTask only while this dialog is
     * showing.
     */
    public AutoDialDialog countdownHelper;
    /**
     * Kept so that onDestroy can hand this same callback instance to clearCallback.
     */
    private PhoneAccountHelper.CallPermissionCallback permissionCallback;

    /**
     * Puts a fresh callback into the PhoneAccountHelper singleton's callback field, replacing any
     * earlier one, then requests the call for the record's phone; the result arrives only through
     * that callback.
     */
    public final void dialRecord(final DialRecordEntity dialRecord) {
        PhoneAccountHelper phoneAccountHelper = PhoneAccountHelper.getInstance();

        phoneAccountHelper.callback = permissionCallback = new PhoneAccountHelper.CallPermissionCallback() {
            @Override
            public void onFailure(String errorMsg) {
                AlertDialogBuilder builder = new AlertDialogBuilder(getContext());
                builder.title = "提醒 " + dialRecord.getPhone();
                builder.message = errorMsg;
                // Not cancelable, so the user must press either stop or next.
                builder.cancelable = false;
                builder.negativeText = "停止";
                builder.negativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                builder.positiveText = "拨打下一个";
                builder.positiveListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // currentIndex is incremented first, so dialNext dials the row after the
                        // failed one. A failure at index 4 dials index 5, or shows the end-of-list
                        // toast if no row 5 exists.
                        currentIndex++;
                        dialNext();
                    }
                };
                builder.show();
            }

            @Override
            public void onSuccess(String phone) {
                currentPhone = phone;
                dialing = true;
                // The called row leaves the list, so the next number then sits at currentIndex.
                DensityUtil.dialIndex = currentIndex + 1;
                // The toast is skipped for records with an empty or null name.
                if (!TextUtils.isEmpty(dialRecord.getName())) {
                    ToastUtil.showCenterLongToast("正在拨打 【" + dialRecord.getName() + "】 的电话");
                }
            }
        };
        phoneAccountHelper.requestCallPermission(getActivity(), dialRecord.getPhone());
    }


    public DialingFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_dialing, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clearCallback receives the same instance that dialRecord registered; the field is then
        // nulled.
        PhoneAccountHelper.getInstance().clearCallback(permissionCallback);
        permissionCallback = null;
    }

    /**
     * Stores the id first, so a call made before the view exists is replayed by onViewCreated. The
     * records are then read off the main thread by DelayedIdListTask, which reports to the
     * callback below.
     */
    public void loadRecords(Long taskId) {
        this.taskId = taskId;

        if (recyclerView == null) {
            return;
        }

        // start is captured by the callback to log how long the query took.
        long start = System.currentTimeMillis();
        DialDataManager dataRepository = DialDataManager.getInstance();
        DialDataManager.ResultCallback<List<DialRecordEntity>> callback = new DialDataManager.ResultCallback<List<DialRecordEntity>>() {

            @Override
            public void onSuccess(List<DialRecordEntity> productCustomerRecordList) {
                long time = System.currentTimeMillis();
                // ts is a one-slot array, so the finish listener can store when wrapping ended and
                // the log below can read it. Until the listener runs, it holds this creation time.
                long[] ts = new long[]{System.currentTimeMillis()};
                // Durations are logged in whole seconds by integer division; 2500 ms logs 2.
                Logger.log("获取列表耗费时间：" + ((time - start) / 1000) + "秒");

                // Both branches wrap the list through DialRecordLoader and differ only in which
                // finish listener fills the adapter; a null or empty list goes to
                // EmptyListLoadedCallback.
                if (productCustomerRecordList != null && productCustomerRecordList.size() > 0) {
                    DialRecordLoader helper = new DialRecordLoader(getContext());
                    helper.loadDialRecords(productCustomerRecordList, new ListLoadedCallback(DialingFragment.this, ts, time));

                } else {
                    DialRecordLoader helper = new DialRecordLoader(getContext());
                    helper.loadDialRecords(productCustomerRecordList, new EmptyListLoadedCallback(DialingFragment.this, ts, time));
                }


                // This spans from the listener's finish time only if loadDialRecords completed
                // before returning; otherwise it spans from ts's creation.
                long refreshEnd = System.currentTimeMillis();
                Logger.log("刷新界面耗费时间：" + ((refreshEnd - ts[0]) / 1000) + "秒");

            }

            @Override
            public void onError(String msg) {
                // Errors are reported as a toast only.
                ToastUtil.showCenterLongToast(msg);
            }
        };
        AppExecutors.backgroundExecutor.execute(new DelayedIdListTask(dataRepository, taskId, callback));
    }

    /**
     * Dials the row at currentIndex if it is in range; past the end it shows a toast and clears
     * dialing. Exceptions, such as a null adapter before the view exists, are caught and printed.
     */
    public void dialNext() {
        try {
            if (currentIndex < adapter.items.size()) {
                DialRecordEntityWrapper dialRecord = adapter.items.get(currentIndex);
                dialRecord(dialRecord);
            } else {
                ToastUtil.showCenterLongToast("已经顺序拨打到底部了");
                dialing = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter and refresh listener are set up before the initial loadRecords, which would
        // return early while recyclerView is still null.
        recyclerView = (RefreshNewRecyclerView) rootView.findViewById(R.id.refreshNewRecyclerView);
        adapter = new ListAdapter(getContext());
        recyclerView.setListAdapter(adapter, new LinearLayoutManager(getContext()));

        // Pull-to-refresh and load-more both reload the whole task through loadRecords.
        recyclerView.setOnRefreshListener(new RefreshNewRecyclerView.RefreshCallback() {
            @Override
            public void onRefresh() {
                loadRecords(taskId);
            }

            @Override
            public void onLoadMore() {
                loadRecords(taskId);
            }
        });

        loadRecords(taskId);
    }
}
