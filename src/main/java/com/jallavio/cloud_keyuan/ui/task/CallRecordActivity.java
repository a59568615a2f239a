/*
 * Shows the call records for the number passed in the launching Intent, in a pull-to-refresh list.
 * onCreate builds the views and the adapter. It then shows a storage permission dialog whose
 * confirm and cancel both call loadRecords, so records load once the user answers either way.
 * loadRecords shows the loading dialog and runs a StringKeyListTask on the background executor,
 * which hands the result to a CallRecordLoadCallback built with this activity and the request
 * time. ListAdapter binds each record and attaches listeners for dialing, for playing the
 * recording (VIP only), and for a long-press dialog that copies the number or deletes the record.
 */
package com.jallavio.cloud_keyuan.ui.task;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.DialRecordEntityWrapper;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.StringKeyListTask;

import app.dial.callback.CallRecordCloseListener;
import app.dial.callback.CallRecordLoadCallback;
import app.dial.callback.CallRecordRefreshListener;
import app.dialog.VipDialog;
import app.dialog2.RecordPlayerDialog;
import app.crm.PhoneCallSelectHelper;
import app.crm.UserSession;
import app.listener.PermissionWarningDialog;
import app.util.AppExecutors;
import app.util.ClipboardHelper;
import app.util.StatusBarUtil;
import app.util.ToastUtil;

import common.Logger;
import alert.AlertDialogBuilder;
import dialog.LoadingDialog;

/**
 * 通话记录展示界面。
 *
 * 功能概述：
 *  - 展示通话记录，包括姓名、号码、时间、时长等信息。
 *  - 支持下拉刷新。
 *  - 支持点击通话记录项拨打电话，也支持长按复制号码或删除这条记录。
 *  - 播放通话录音文件，需要VIP会员权限。
 *
 * 工作流程：
 *  - 启动时请求存储权限，无论是否赋权都调用loadRecords()加载通话记录。
 *  - 通话记录列表显示在RefreshNewRecyclerView中，可以通过下拉刷新。
 */
public class CallRecordActivity extends AppCompatActivity {
    /**
     * Read from the extra_phone Intent extra in onCreate and used by loadRecords as the key for
     * the database query.
     */
    public String phone; // 传入的号码
    /**
     * Created in onCreate before the permission dialog is shown, so it exists by the time
     * loadRecords calls show() on it.
     */
    public LoadingDialog progressDialog;
    public RefreshNewRecyclerView recyclerView;
    /**
     * Points to this same instance; the adapter and its listeners use it as the Context for
     * dialogs, the call picker and the clipboard.
     */
    public CallRecordActivity activity;
    /**
     * Holds the bound list items; the delete action calls its removeItem.
     */
    public ListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_record);
        // 状态栏设置
        StatusBarUtil.makeStatusBarTransparent(this);

        activity = this;
        // 从Intent中获取传入的号码
        phone = getIntent().getStringExtra("extra_phone");
        progressDialog = new LoadingDialog(activity);

        // 返回按钮
        View ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new CallRecordCloseListener(this));
        TextView tvTitle = findViewById(R.id.tv_title); // 标题


        // 通话记录列表
        recyclerView = (RefreshNewRecyclerView) findViewById(R.id.refreshNewRecyclerView);
        adapter = new ListAdapter(activity);
        recyclerView.setListAdapter(adapter, new LinearLayoutManager(activity));
        // Pull-to-refresh is handled by CallRecordRefreshListener, which is given this activity.
        recyclerView.setOnRefreshListener(new CallRecordRefreshListener(this));

        // 权限申请界面
        PermissionWarningDialog dialog = new PermissionWarningDialog(this);
        dialog.permissions = new String[]{
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
        };
        dialog.message = "此界面需要申请存储权限，申请原因是在通话记录中展示通话录音和播放通话录音，请确定是否赋权？";
        // Both outcomes load the records, so refusing storage access does not block the list.
        dialog.listener = new PermissionWarningDialog.PermissionCallback() {
            @Override
            public void onConfirm() {
                loadRecords(CallRecordActivity.this);
            }

            @Override
            public void onCancel() {
                loadRecords(CallRecordActivity.this);
            }
        };
        // No loading starts until the user answers this dialog, since loadRecords is called only
        // from its callbacks.
        dialog.show();


    }

    /**
     * 加载通话记录。首先显示加载进度对话框，并在后台线程中从数据库获取通话记录。
     *
     * @param activity 上下文对象。
     */
    public static void loadRecords(CallRecordActivity activity) {
        String phone = activity.phone;
        activity.progressDialog.show();
        // Taken when the load starts and passed to the callback along with the activity.
        long endTime = System.currentTimeMillis(); // 当前时间
        DialDataManager manager = DialDataManager.getInstance();
        CallRecordLoadCallback callback = new CallRecordLoadCallback(activity, endTime);
        // The database read runs on the background executor, off the main thread; results go to
        // the callback, not back to this method.
        AppExecutors.backgroundExecutor.execute(new StringKeyListTask(manager, phone, callback));
    }

    /**
     * Puts the number under the same extra_phone key that onCreate reads.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, CallRecordActivity.class);
        intent.putExtra("extra_phone", phone);
        context.startActivity(intent);
    }

    /**
     * 负责展示通话记录列表的适配器类。
     * 继承自RefreshListAdapter，它提供了一种方式来管理和显示通话记录列表。
     */
    public class ListAdapter extends RefreshNewRecyclerView
            .RefreshListAdapter<DialRecordEntityWrapper> {

        public ListAdapter(Context context) {
            super(context);
        }

        /**
         * 返回列表项的布局资源ID。
         *
         * @return 列表项的布局资源ID。
         */
        @Override
        public int getItemLayoutId() {
            return R.layout.item_record;
        }

        @Override
        public void bindItem(SuperViewHolder holder, int position) {
            DialRecordEntityWrapper itemModel = items.get(position);

            // 绑定通话记录的各个属性到对应的视图上
            TextView tvOrder = (TextView) holder.getView(R.id.tv_order);
            // The order shown is 1-based: the item at position 0 displays 1, the item at position
            // 4 displays 5.
            tvOrder.setText(String.valueOf(position + 1));
            TextView tvName = (TextView) holder.getView(R.id.tv_name);
            tvName.setText(itemModel.getName());
            TextView tvPhone = (TextView) holder.getView(R.id.tv_phone);
            tvPhone.setText(itemModel.getPhone());
            // 设置日期时间
            TextView tvDateTime = (TextView) holder.getView(R.id.tv_datetime);
            if (!TextUtils.isEmpty(itemModel.getDatetime())) {
                tvDateTime.setVisibility(View.VISIBLE);
                // The stored datetime string is parsed and reformatted by Logger before display;
                // an empty or null string hides the view instead.
                String datetime = Logger.formatDatetime(Logger.parseDatetime(itemModel.getDatetime()));
                tvDateTime.setText(datetime);
            } else {
                tvDateTime.setVisibility(View.GONE);
            }
            // 设置通话时长
            TextView tvDuration = (TextView) holder.getView(R.id.tv_duration);
            if (itemModel.getDuration() != null) {
                tvDuration.setVisibility(View.VISIBLE);
                // A duration of 42 shows as 42秒; a null duration hides the view with GONE.
                tvDuration.setText(itemModel.getDuration() + "秒");
            } else {
                tvDuration.setVisibility(View.GONE);
            }

            // 设置通话录音
            ImageView ivRecord = (ImageView) holder.getView(R.id.iv_call_record_file);
            String recordPath = itemModel.getRecord_path(); // 获取录音路径
            // INVISIBLE, unlike the GONE used for date and duration, keeps the icon's space in the
            // row when there is no recording.
            ivRecord.setVisibility(TextUtils.isEmpty(recordPath) ?
                    View.INVISIBLE : View.VISIBLE);
            ivRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 如果没有VIP权限提示会员信息
                    if (!UserSession.hasVipInfo()) {
                        VipDialog vipDialog = new VipDialog(activity);
                        vipDialog.show();
                        return;
                    }
                    // 播放录音
                    RecordPlayerDialog playerDialog = new RecordPlayerDialog(activity);
                    playerDialog.listener = new RecordPlayerDialog.PlayerListener() {
                    };
                    // recordPath is captured when the row is bound, so the click plays the
                    // recording of the item shown at that time.
                    playerDialog.audioPath = recordPath;
                    playerDialog.show();
                }
            });

            // 显示通话时长
            if (itemModel.getDuration() != null) {
                tvDuration.setVisibility(View.VISIBLE);
                tvDuration.setText(itemModel.getDuration() + "秒");
            } else {
                tvDuration.setVisibility(View.GONE);
            }

            // 拨打电话
            holder.getView(R.id.ll_rootview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneCallSelectHelper.showCallSelectDialog(activity, itemModel.getPhone());
                }
            });

            // 长按复制号码或删除这条记录
            holder.getView(R.id.ll_rootview).setOnLongClickListener(new LongClickListener(this, itemModel, position));
        }


        /**
         * 长按时弹出对话框，可复制号码或删除这条记录。
         */
        private class LongClickListener implements View.OnLongClickListener {
            /**
             * Keeps the adapter, the record and its position as they were at bind time; the copy
             * and delete listeners read them.
             */
            private final ListAdapter adapter;
            private final DialRecordEntityWrapper wrapper;
            private final int position;

            public LongClickListener(ListAdapter adapter, DialRecordEntityWrapper wrapper, int position) {
                this.adapter = adapter;
                this.wrapper = wrapper;
                this.position = position;
            }

            @Override
            public boolean onLongClick(View v) {
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                // The positive button copies the number and the negative button deletes the
                // record.
                builder.title = "长按删除";
                builder.message = "是否删除此条？";
                builder.positiveText = "复制";
                builder.positiveListener = new CopyClickListener(this);
                builder.negativeText = "删除";
                builder.negativeListener = new DeleteClickListener(this);
                builder.show();
                // Returning true marks the long press as handled, so the row's click listener does
                // not also fire.
                return true;
            }

            /**
             * 删除通话记录。首先从列表中删除记录，然后从数据库中删除。
             */
            private class DeleteClickListener implements DialogInterface.OnClickListener {
                private final LongClickListener listener;

                public DeleteClickListener(LongClickListener listener) {
                    this.listener = listener;
                }

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The item leaves the list at the captured position before the matching record
                    // is deleted from the database.
                    adapter.removeItem(position);
                    DialDataManager.getInstance().deleteDialRecord(wrapper);
                }
            }

            private class CopyClickListener implements DialogInterface.OnClickListener {
                private final LongClickListener listener;

                public CopyClickListener(LongClickListener listener) {
                    this.listener = listener;
                }

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Copies this record's number, not the number the screen was opened with, then
                    // confirms with a toast.
                    ClipboardHelper.copyToClipboard(activity, wrapper.getPhone());
                    ToastUtil.showCenterLongToast("号码已复制");
                }
            }
        }

    }

}
