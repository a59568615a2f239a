/*
 * Shows the dial records of one task as a refreshable list and lets the user call, inspect, copy
 * or delete each entry. loadRecords stores the task id and, once the list view exists, hands a
 * DelayedIdRecordsTask to the background executor. Its callback wraps each record with phone
 * status and recent-call data through buildWrapperList, then replaces the adapter's items.
 * ListAdapter binds each wrapper to a row, and its listeners route to PhoneAccountHelper,
 * CallRecordActivity, ClipboardHelper and DialDataManager. The permission callback set by a row
 * click is kept in a field so onDestroy can clear it.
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

import app.dialog2.AutoDialDialog;
import common.Logger;
import app.crm.PhoneAccountHelper;
import app.crm.PhoneStatusView;
import dial.DialCallback;
import alert.AlertDialogBuilder;
import app.util.AppExecutors;
import app.util.ClipboardHelper;
import app.util.ToastUtil;

import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.DialRecordEntityWrapper;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.DelayedIdRecordsTask;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.jallavio.cloud_keyuan.greendao.PhoneStatusEntity;
import com.jallavio.cloud_keyuan.ui.task.CallRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class DialedFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    public AutoDialDialog presenter;
    public ListAdapter adapter;

    public RefreshNewRecyclerView refreshRecyclerView;

    /**
     * Task whose records are shown; set by every loadRecords call, including calls made before the
     * view exists, and reused by pull-to-refresh and load-more.
     */
    public Long taskId;
    public boolean refreshing = false;
    public String phoneFilter = null;
    public DialRecordEntity selectedEntity = null;

    public View rootView;
    /**
     * Callback installed on the shared PhoneAccountHelper by the latest row click; kept here so
     * onDestroy can hand it to clearCallback.
     */
    private PhoneAccountHelper.CallPermissionCallback permissionCallback;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(R.layout.fragment_dialed, container, false);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the callback from the latest row click, or null if no row was clicked, so the
        // singleton helper is asked to drop a callback that refers to this fragment.
        PhoneAccountHelper.getInstance().clearCallback(permissionCallback);
        permissionCallback = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        refreshRecyclerView = rootView.findViewById(R.id.refreshNewRecyclerView);
        adapter = new ListAdapter(getContext());
        refreshRecyclerView.setListAdapter(adapter, new LinearLayoutManager(getContext()));
        // Refresh and load-more both re-run the same full load for the current taskId, so
        // load-more fetches no further page; each result replaces the whole list.
        refreshRecyclerView.setOnRefreshListener(new RefreshNewRecyclerView.RefreshCallback() {
            @Override
            public void onRefresh() {
                loadRecords(taskId);
            }

            @Override
            public void onLoadMore() {
                loadRecords(taskId);
            }
        });

        // Picks up a taskId stored by an earlier loadRecords call that returned early because the
        // view did not exist yet; if none was set, null is passed on.
        loadRecords(taskId);
    }

    public void loadRecords(Long taskId) {
        // Stored before the null check so an id given before onViewCreated is not lost.
        this.taskId = taskId;
        if (null == refreshRecyclerView)
            return;

        final DialDataManager repository = DialDataManager.getInstance();
        // Both outcomes stop the refresh indicator and set footer status 3. On success the items
        // are replaced in either branch; the branches differ only in the setEmptyVisible argument
        // and in the order of the calls.
        DialDataManager.ResultCallback callback = new DialDataManager.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // The result is cast without a check; a null list is passed through to
                // buildWrapperList, which turns it into an empty list.
                List<DialRecordEntity> dialRecordEntities = (List<DialRecordEntity>) data;
                if (null != dialRecordEntities && dialRecordEntities.size() > 0) {
                    refreshRecyclerView.setEmptyVisible(true);
                    refreshRecyclerView.stopRefresh();
                    refreshRecyclerView.setFooterStatus(3);

                    // The list is rebuilt on every load, so changes to existing records are shown.
                    adapter.setItems(buildWrapperList(DialedFragment.this, dialRecordEntities));
                } else {
                    adapter.setItems(buildWrapperList(DialedFragment.this, dialRecordEntities));
                    refreshRecyclerView.setEmptyVisible(false);
                    refreshRecyclerView.stopRefresh();
                    refreshRecyclerView.setFooterStatus(3);
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showCenterLongToast(errorMsg);
                refreshRecyclerView.stopRefresh();
                refreshRecyclerView.setFooterStatus(3);
            }
        };

        // The query goes to AppExecutors.backgroundExecutor as a DelayedIdRecordsTask carrying the
        // repository, the task id and the callback above.
        AppExecutors
                .backgroundExecutor
                .execute(new DelayedIdRecordsTask(repository, taskId, callback));

    }

    /**
     * Builds one wrapper per record, in input order. Each wrapper carries the phone's status and a
     * RecentCallDO built from every stored record with the same phone. A null input yields an
     * empty list. Each record costs two DialDataManager lookups, so records sharing a phone repeat
     * the same queries.
     */
    public static List buildWrapperList(DialedFragment fragment, List<DialRecordEntity> dialRecordEntities) {
        List<DialRecordEntityWrapper> wrapperList = new ArrayList<>();
        if (null != dialRecordEntities) {

            for (DialRecordEntity dialRecordEntity : dialRecordEntities) {
                DialRecordEntityWrapper dialRecordEntityWrapper = new DialRecordEntityWrapper(dialRecordEntity);
                PhoneStatusEntity phoneStatus = DialDataManager.getInstance().getPhoneStatusByPhone(dialRecordEntity.getPhone());
                dialRecordEntityWrapper.setPhoneStatusEntity(phoneStatus);
                List<DialRecordEntity> dialRecordsByPhone = DialDataManager.getInstance().getDialRecordsByPhone(dialRecordEntity.getPhone());
                dialRecordEntityWrapper.setRecentCallDO(new DialRecordEntityWrapper.RecentCallDO(dialRecordsByPhone));


                wrapperList.add(dialRecordEntityWrapper);

            }
        }
        return wrapperList;
    }

    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<DialRecordEntityWrapper> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public void bindItem(SuperViewHolder holder, int position) {
            // Rows are numbered from one: position 0 shows "1", position 4 shows "5".
            final DialRecordEntityWrapper item = items.get(position);
            TextView tvOrder = (TextView) holder.getView(R.id.tv_order);
            tvOrder.setText(String.valueOf(position + 1));

            ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
            ((TextView) holder.getView(R.id.tv_phone)).setText(item.getPhone());
            TextView tvTime = (TextView) holder.getView(R.id.tv_datetime);
            // The stored datetime string is parsed and re-formatted through Logger; an empty or
            // null string hides the field with GONE so it takes no space.
            if (!TextUtils.isEmpty(item.getDatetime())) {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(Logger.formatDateTime(Logger.parseDateTime(item.getDatetime())));
            } else {
                tvTime.setVisibility(View.GONE);
            }

            TextView tvDuration = (TextView) holder.getView(R.id.tv_duration);
            // A non-null duration is shown with the 秒 suffix, so 45 becomes "45秒"; null hides the
            // field.
            if (item.getDuration() != null) {
                tvDuration.setVisibility(View.VISIBLE);
                tvDuration.setText(item.getDuration() + "秒");
            } else {
                tvDuration.setVisibility(View.GONE);
            }

            TextView tvRecentCall = (TextView) holder.getView(R.id.tv_recent_call);
            DialRecordEntityWrapper.RecentCallDO recentCallDO = item.getRecentCallDO();
            // A fresh PhoneStatusView is made per bind only to drive one text view: this one gets
            // recentCallView before bindRecentCall, and a second one below gets statusView before
            // bindPhoneStatus.
            PhoneStatusView phoneStatusView = new PhoneStatusView(DialedFragment.this.getContext());
            phoneStatusView.recentCallView = tvRecentCall;
            phoneStatusView.bindRecentCall(recentCallDO, null);

            TextView phoneStateView = (TextView) holder.getView(R.id.tv_phone_status);
            PhoneStatusEntity phoneStatusEntity = item.getPhoneStatusEntity();
            phoneStatusView = new PhoneStatusView(DialedFragment.this.getContext());
            phoneStatusView.statusView = phoneStateView;
            phoneStatusView.bindPhoneStatus(phoneStatusEntity, null);


            holder.getView(R.id.ll_rootview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhoneAccountHelper phoneAccountHelper = PhoneAccountHelper.getInstance();
                    // The new DialCallback is stored both on the shared helper and in
                    // permissionCallback, so onDestroy can clear whichever callback the last click
                    // installed. The permission request then uses the host activity and the row's
                    // phone.
                    phoneAccountHelper.callback = permissionCallback = new DialCallback(DialedFragment.this, item);
                    phoneAccountHelper.requestCallPermission(getActivity(), item.getPhone());
                }
            });
            // The listener captures this row's wrapper and its bind-time position, which the
            // delete action later uses to remove the row.
            holder.getView(R.id.ll_rootview).setOnLongClickListener(new LongClickListener(item, position));

            ImageView currentCallRecord = (ImageView) holder.getView(R.id.iv_call_record);
            boolean hasCallRecord = DialDataManager.getInstance().hasDialRecordForPhone(item.getPhone());
            // INVISIBLE rather than GONE keeps the icon's space whether or not the phone has dial
            // records; the click listener is attached in both cases.
            currentCallRecord.setVisibility(hasCallRecord ? View.VISIBLE : View.INVISIBLE);
            currentCallRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CallRecordActivity.start(DialedFragment.this.getContext(), item.getPhone());
                }
            });
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_dialed;
        }

        /**
         * Opens a dialog on long press: the negative button copies the phone number and the
         * positive button deletes the record.
         */
        public class LongClickListener implements View.OnLongClickListener {
            public final DialRecordEntityWrapper wrapper;
            public final int position;

            public LongClickListener(
                    DialRecordEntityWrapper wrapper,
                    int position
            ) {
                this.wrapper = wrapper;
                this.position = position;
            }

            @Override
            public boolean onLongClick(View view) {
                AlertDialogBuilder alertDialogBuilder = new
                        AlertDialogBuilder(DialedFragment.this.getContext());
                alertDialogBuilder.title = "长按删除";
                alertDialogBuilder.message = "是否删除此条？";
                CopyClickListener copyClickListener = new CopyClickListener();
                alertDialogBuilder.negativeText = "复制";
                alertDialogBuilder.negativeListener = copyClickListener;
                DeleteClickListener deleteClickListener = new DeleteClickListener();
                alertDialogBuilder.positiveText = "删除";
                alertDialogBuilder.positiveListener = deleteClickListener;


                alertDialogBuilder.show();
                // Returning true consumes the long press, so the row's plain click listener does
                // not also fire.
                return true;
            }

            public class DeleteClickListener implements DialogInterface.OnClickListener {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The row is removed from the adapter at the captured position first, then the
                    // record is deleted through DialDataManager using the wrapper.
                    dialogInterface.dismiss();
                    ListAdapter.this.removeItem(position);
                    DialDataManager.getInstance().deleteDialRecord(wrapper);
                }
            }

            public class CopyClickListener implements DialogInterface.OnClickListener {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Copies the row's phone number to the clipboard and confirms with a toast.
                    dialogInterface.dismiss();
                    ClipboardHelper.
                            copyToClipboard(DialedFragment.this.getContext(), wrapper.getPhone());
                    ToastUtil.showCenterLongToast("号码已复制");
                }
            }
        }
    }
}
