/*
 * Shows the contacts stored for one task, lets the user select rows, and adds the selection to or
 * removes it from the phone's address book. Loading runs on AppExecutors.executor through
 * ContactsByTaskRunnable and reports to ContactAddTaskActivity$LoadCallback; progressDialog is
 * shown before the load and dismissed on error. Selection lives in each wrapper's isSelect flag,
 * and each checkbox change calls refreshSelectionState, which counts the selected rows and shows
 * or hides the three action buttons. Add and delete each open a confirm dialog, then pass
 * ContactManager.Contact lists and a callback to a task through Logger.runWithPermissions. Sync
 * looks up each number in the contacts provider, writes is_contacted to the database and reloads.
 */
package com.jallavio.cloud_keyuan.ui.task;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.greendao.ContactEntity;
import com.jallavio.cloud_keyuan.greendao.ContactsByTaskRunnable;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.util.ContactInserter;
import com.jallavio.cloud_keyuan.util.ContactManager;
import com.jallavio.cloud_keyuan.util.DeleteContactsByPhoneTask;

import java.util.ArrayList;
import java.util.List;

import alert.AlertDialogBuilder;
import common.Logger;
import app.crm.UserSession;
import app.dial.callback.ContactInsertCallback;
import app.dial.callback.DeleteContactsCallback;
import app.dialog.VipDialog;
import dialog.LoadingDialog;
import app.util.AppExecutors;
import app.util.StatusBarUtil;
import app.util.ToastUtil;

/**
 * 把联系人填写到电话本中
 */
public class ContactAddTaskActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Stays -1 until onCreate reads the intent extra, and a launch without the extra also leaves
     * -1.
     */
    public long taskId = -1;
    public ListAdapter adapter;
    /**
     * Set to this in onCreate and used as the Context for dialogs, provider queries and intents,
     * including from the background sync.
     */
    public Activity hostActivity;
    public LoadingDialog progressDialog;
    public RecyclerView recyclerView;
    public CheckBox selectAllCheckBox;
    public View addContactButton;
    public View deleteButton;
    public View asyncButton;


    /**
     * Stores taskId under "extra_task_id", the key onCreate reads back.
     */
    public static void start(Context context, long taskId) {
        Intent intent = new Intent(context, ContactAddTaskActivity.class);
        intent.putExtra("extra_task_id", taskId);
        context.startActivity(intent);
    }

    /**
     * 刷新选择任务
     */
    public static void refreshSelectionState(ContactAddTaskActivity ac) {

        // Static with the activity passed in, so the adapter's checkbox listener can call it with
        // ContactAddTaskActivity.this.
        List<ContactEntityWraper> selectedItems = ac.adapter.getSelectedItems();
        int selectedCounts = selectedItems.size();
        // The label shows the live count: three ticked rows give 全选（3）.
        ac.selectAllCheckBox.setText("全选（" + selectedCounts + "）");
        // INVISIBLE rather than GONE keeps the buttons' space, so the layout does not shift when
        // the count crosses zero.
        if (selectedCounts > 0) {
            ac.deleteButton.setVisibility(View.VISIBLE);
            ac.addContactButton.setVisibility(View.VISIBLE);
            ac.asyncButton.setVisibility(View.VISIBLE);

        } else {
            ac.deleteButton.setVisibility(View.INVISIBLE);
            ac.addContactButton.setVisibility(View.INVISIBLE);
            ac.asyncButton.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact_task);
        StatusBarUtil.makeStatusBarTransparent(this);

        // Same key that start() writes. A missing extra leaves -1, which is passed to the loader
        // unchanged.
        taskId = getIntent().getLongExtra("extra_task_id", -1);
        hostActivity = this;

        // Created before loadContacts runs, because that method shows it at once and LoadCallback
        // dismisses it.
        progressDialog = new LoadingDialog(hostActivity);

        recyclerView = findViewById(R.id.recyclerView);
        adapter = new ListAdapter(this.hostActivity);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.btn_add_contact).setOnClickListener(this);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_setting).setOnClickListener(this);

        selectAllCheckBox = findViewById(R.id.checkbox_select_all);
        // Select-all changes go to ContactSelectAllListener, which is given this activity.
        selectAllCheckBox.setOnCheckedChangeListener(new ContactSelectAllListener(this));
        addContactButton = findViewById(R.id.btn_add_contact);
        addContactButton.setOnClickListener(this);

        deleteButton = findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(this);

        asyncButton = findViewById(R.id.btn_async);
        asyncButton.setOnClickListener(this);


        // Runs last, after every view field has been assigned.
        loadContacts(); // 加载联系人
    }

    /**
     * 加载联系人
     */
    public final void loadContacts() {
        // Shown before either branch. In the logged-out branch, callback.onError dismisses it
        // again straight away.
        progressDialog.show();

        // 从数据库中读取联系人
        DialDataManager repository = DialDataManager.getInstance();
        long id = taskId;
        ContactAddTaskActivity$LoadCallback callback = new ContactAddTaskActivity$LoadCallback(this);
        // The login check comes before any database work, so a logged-out user gets the 请先登录 toast
        // and no query runs.
        if (!UserSession.isLoggedIn()) {
            callback.onError("请先登录");
        } else {
            // The read runs on the shared executor with this task id, and results arrive through
            // the callback built above.
            AppExecutors.executor.execute(new ContactsByTaskRunnable(repository, id, callback));
        }
    }

    /**
     * Sets each contact's is_contacted flag by looking its numbers up in the phone's contacts,
     * then saves and reloads. A null or empty list means every row now in the adapter, which is
     * how the sync button calls it.
     */
    public final void checkContactsInCallLog(List<ContactEntityWraper> contacts) {
        if (contacts == null || contacts.size() == 0) {
            contacts = adapter.dataList;
        }

        progressDialog.show();
        // Effectively-final copy so the anonymous Runnable can capture the parameter, which may
        // have been reassigned above.
        List<ContactEntityWraper> finalContacts = contacts;
        AppExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                long totalStart = System.currentTimeMillis();
                for (ContactEntityWraper contact : finalContacts) {
                    long start = System.currentTimeMillis(); // 开始时间

                    // 从通讯录标记联系人
                    String[] phoneArr = contact.getPhoneArr();
                    // Contacts with a null or empty phone string get no lookup and keep their
                    // stored is_contacted value.
                    if (phoneArr == null) {
                        continue;
                    }
                    boolean existPhoneNum = true;
                    boolean queryFailed = false;
                    // Each number overwrites existPhoneNum: a match sets it true, while a miss or
                    // a failed query sets it false. For "111;222" with only 111 stored, the
                    // contact ends up false.
                    for (String phone : phoneArr) {
                        try {
                            Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                            // Exact match on data1 in the provider's phone rows. A null cursor
                            // throws inside the try and counts as a failed query.
                            Cursor cursor = hostActivity.getContentResolver()
                                    .query(uri, new String[]{"_id"}, "data1 =?", new String[]{phone}, null);
                            // Any row with a non-negative _id counts as found, and an empty result
                            // falls through to false.
                            boolean found = cursor.moveToFirst() && cursor.getInt(0) >= 0;
                            cursor.close();
                            if (found) {
                                existPhoneNum = true;
                                continue;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            queryFailed = true;
                        }
                        existPhoneNum = false;
                    }
                    long end = System.currentTimeMillis(); // 结束时间
                    Logger.log("检查联系人是否存在通讯录中 耗费：" + (end - start) + " 毫秒");
                    // A failed lookup for any of the numbers skips the database write, so an error
                    // never changes the stored is_contacted value.
                    if (queryFailed) {
                        continue;
                    }

                    // 将联系人更新到数据库
                    ContactEntity contactEntity = contact.getContactEntity();
                    // The flag is set on a fresh ContactEntity copy that carries the wrapper's id;
                    // the wrapper in the list is not changed here.
                    contactEntity.setIs_contacted(existPhoneNum);
                    // Runs on the executor thread, with one update per contact that passed its
                    // lookups.
                    DialDataManager.getInstance().daoSession.contactEntityDao.update(contactEntity);

                    long updateEndTime = System.currentTimeMillis();
                    Logger.log("检查联系人是否存在通讯录中 更新耗费：" + (updateEndTime - end) + " 毫秒");

                }


                long totalEndTime = System.currentTimeMillis();
                // Integer division, so 2500 ms logs as 2 seconds.
                Logger.log("检查联系人是否存在通讯录中 总计耗费：" + ((totalEndTime - totalStart) / 1000) + " 秒");

                // 重新加载
                AppExecutors.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissed before the destroyed check, so the dialog closes even when no
                        // reload follows.
                        progressDialog.dismiss();
                        if (hostActivity.isDestroyed()) {
                            return;
                        }
                        // loadContacts shows the dialog again and rereads the task's rows, so the
                        // new is_contacted values reach the screen.
                        loadContacts();
                    }
                });
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onClick(View v) {
        // The count in the message is taken when the dialog is built, and the confirm handler
        // reads the selection again.
        if (v.getId() == R.id.btn_add_contact) {

            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this.hostActivity);
            dialogBuilder.title = "导入通讯录";
            dialogBuilder.message = "即将导入 " + adapter.getSelectedItems().size() + " 条联系人到手机通讯录中";

            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            dialogBuilder.negativeText = "取 消";
            dialogBuilder.negativeListener = cancelListener;


            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    // 插入到通讯录中
                    if (!UserSession.hasVipInfo()) {
                        // The VIP check comes after confirmation. Without VIP info nothing is
                        // imported and the progress dialog is not shown.
                        new VipDialog(hostActivity).show();
                        return;
                    }

                    List<ContactEntityWraper> selectedItems = adapter.getSelectedItems();
                    List<ContactManager.Contact> contactLists = new ArrayList<>();
                    for (ContactEntityWraper item : selectedItems) {
                        // getPhoneArr splits on ";", so a row with "138;139" becomes one contact
                        // with two numbers, and an empty phone passes null.
                        contactLists.add(new ContactManager.Contact(item.getContact_name(), item.getPhoneArr()));
                    }

                    // Shown before the insert task is handed off. Nothing in this handler
                    // dismisses it.
                    progressDialog.show();
                    ContactManager manager = ContactManager.getInstance();
                    ContactInsertCallback callback = new ContactInsertCallback(ContactAddTaskActivity.this, selectedItems);
                    // The insert task and both contact permission names go to
                    // Logger.runWithPermissions together. The callback gets the selected wrappers,
                    // not plain entities.
                    Logger.runWithPermissions(hostActivity, new ContactInserter(manager, contactLists, hostActivity, callback),
                            "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");


                }
            };
            dialogBuilder.positiveText = "确定导入";
            dialogBuilder.positiveListener = okListener;
            dialogBuilder.show();

        } else if (v.getId() == R.id.iv_setting) { // 点击设置
            this.hostActivity.startActivity(new Intent(this.hostActivity, ContactAddSettingActivity.class));
        } else if (v.getId() == R.id.btn_delete) {

            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this.hostActivity);
            dialogBuilder.title = "删除提醒";
            dialogBuilder.message = "确定要删除选中的数据吗？";

            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ToastUtil.showCenterLongToast("操作完毕");
                }
            };
            dialogBuilder.negativeText = "取消";
            dialogBuilder.negativeListener = cancelListener;


            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();


                    // 删除列表
                    List<ContactEntityWraper> selectedItems = adapter.getSelectedItems();
                    // Database rows are collected as plain ContactEntity copies, and phone book
                    // entries as a name plus split numbers, both in selection order.
                    List<ContactEntity> delDbs = new ArrayList<>();
                    List<ContactManager.Contact> contactLists = new ArrayList<>();
                    for (ContactEntityWraper item : selectedItems) {
                        delDbs.add(item.getContactEntity());
                        contactLists.add(new ContactManager.Contact(item.getContact_name(), item.getPhoneArr()));
                    }
                    //  删除电话本
                    ContactManager manager = ContactManager.getInstance();
                    // DeleteContactsCallback is given delDbs, and no other code in this handler
                    // touches the database for a delete.
                    DeleteContactsCallback callback = new DeleteContactsCallback(ContactAddTaskActivity.this, delDbs);
                    Logger.runWithPermissions(hostActivity, new DeleteContactsByPhoneTask(manager, contactLists, hostActivity, callback),
                            "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");

                }
            };
            dialogBuilder.positiveText = "确定";
            dialogBuilder.positiveListener = okListener;
            dialogBuilder.show();

        } else if (v.getId() == R.id.btn_async) { // 同步联系人
            // null means every loaded row, not just the selection.
            checkContactsInCallLog(null);
        } else if (v.getId() == R.id.iv_back) {
            finish();
        }
    }


    /**
     * Non-static inner adapter over the wrappers, so it can reach hostActivity and
     * refreshSelectionState directly.
     */
    public class ListAdapter extends ListBaseAdapter<ContactEntityWraper> {

        public int mode = 0;

        public ListAdapter(Context context) {
            super(context);
        }


        @Override
        public int getLayoutId() {
            return R.layout.item_add_contact;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            // Final so that the click and check listeners below act on this row's wrapper.
            final ContactEntityWraper item = this.dataList.get(position);
            ((TextView) holder.getView(R.id.tv_name)).setText(item.getContact_name());
            ((TextView) holder.getView(R.id.tv_phone)).setText(item.getContact_phone());

            // 导入通讯录按钮
            TextView addButton = (TextView) holder.getView(R.id.btn_add);
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Per-row import has the same VIP gate as the batch import, but it skips the
                    // confirm dialog and the permission wrapper.
                    if (!UserSession.hasVipInfo()) {
                        new VipDialog(ListAdapter.this.mContext).show();
                        return;
                    }

                    // Passes the raw phone string unsplit, unlike the batch path, which splits on
                    // ";".
                    ContactManager.getInstance().addContact(hostActivity, item.getContact_name(), item.getContact_phone());
                }
            });

            // 已经导入通讯录啦
            TextView addedButton = (TextView) holder.getView(R.id.btn_added);
            // Exactly one of the two buttons is visible, and GONE removes the hidden one from the
            // row layout.
            if (item.getIs_contacted()) {
                addButton.setVisibility(View.GONE);
                addedButton.setVisibility(View.VISIBLE);
            } else {
                addButton.setVisibility(View.VISIBLE);
                addedButton.setVisibility(View.GONE);
            }

            // 复选框
            CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
            // Rows are recycled. Without clearing the old listener first, setChecked would fire
            // it, write this row's state into the previously bound wrapper and refresh the counts.
            checkBox.setOnCheckedChangeListener(null); // 解除选择监听器
            checkBox.setChecked(item.isSelect);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The wrapper, not the view, holds the selection, so it survives recycling and
                    // getSelectedItems can see it.
                    item.isSelect = isChecked;

                    // 刷新主界面数据
                    refreshSelectionState(ContactAddTaskActivity.this);
                }
            });


        }

        /**
         * Builds a new list on each call by scanning dataList in order. It returns an empty list,
         * not null, when nothing is selected.
         */
        public List<ContactEntityWraper> getSelectedItems() {
            List<ContactEntityWraper> selectedItems = new ArrayList<>();
            for (ContactEntityWraper item : this.dataList) {
                if (item.isSelect) {
                    selectedItems.add(item);
                }
            }
            return selectedItems;
        }

    }


    /**
     * Non-static inner class, so each instance holds a reference to the activity. It adds the
     * isSelect flag to the stored entity fields.
     */
    public class ContactEntityWraper extends ContactEntity {

        public boolean isSelect = false;

        /**
         * Overwrites this wrapper's six fields from entity and returns this for chaining. isSelect
         * keeps its current value.
         */
        public ContactEntityWraper copy(ContactEntity entity) {
            setId(entity.getId());
            setTask_id(entity.getTask_id());
            setContact_name(entity.getContact_name());
            setContact_phone(entity.getContact_phone());
            setIs_contacted(entity.getIs_contacted());
            setCreate_time(entity.getCreate_time());
            return this;
        }

        /**
         * The reverse of copy: a new plain ContactEntity with the same six fields, used where the
         * database update or the delete callback takes the entity type itself.
         */
        public ContactEntity getContactEntity() {
            ContactEntity entity = new ContactEntity();
            entity.setId(getId());
            entity.setTask_id(getTask_id());
            entity.setContact_name(getContact_name());
            entity.setContact_phone(getContact_phone());
            entity.setIs_contacted(getIs_contacted());
            entity.setCreate_time(getCreate_time());
            return entity;
        }


        /**
         * 获取电话，号码数组
         */
        public String[] getPhoneArr() {
            // A null or empty phone gives null, not an empty array, so callers must check for it.
            // "138;139" gives two entries, and String.split drops trailing empties, so "138;"
            // gives one.
            if (TextUtils.isEmpty(this.getContact_phone())) return null;
            return this.getContact_phone().split(";");
        }
    }

}
