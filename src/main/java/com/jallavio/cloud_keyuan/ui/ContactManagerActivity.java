/*
 * Shows the device's local contacts in a swipeable, refreshable list where rows can be ticked,
 * counted and deleted one at a time after a confirmation. onCreate builds the adapter and wires
 * the list, the select-all box, the search field and the menu view, then calls
 * requestPermissionsAndLoad as its last step. That method first shows its own warning dialog, and
 * only on confirm asks for read and write contacts access through PermissionHelper with a
 * ContactLoader whose callback fills the adapter. Row checkboxes and successful deletions both
 * refresh the select-all label through updateSelectAllText, which counts the ticked items on each
 * call.
 */
package com.jallavio.cloud_keyuan.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import alert.AlertDialogBuilder;
import dialog.LoadingDialog;
import app.listener.PermissionWarningDialog;
import permission.PermissionHelper;
import app.util.StatusBarUtil;
import app.util.ToastUtil;
import com.privevia.assemble.widget.RefreshNewSwipeRecyclerView;
import com.privevia.assemble.widget.SwipeAdapterCallbackBridge;
import com.jallavio.cloud_keyuan.R;
import ui.listeners.ContactManagerRefreshListener;
import ui.listeners.ContactSearchWatcher;
import com.jallavio.cloud_keyuan.util.ContactLoader;
import com.jallavio.cloud_keyuan.util.ContactManager;
import com.jallavio.cloud_keyuan.util.DeleteContactsTask;

import java.util.ArrayList;
import java.util.List;

public class ContactManagerActivity extends AppCompatActivity {

    public RefreshNewSwipeRecyclerView refreshRecyclerView;
    public ContactManagerActivity.ListAdapter adapter;
    public LoadingDialog loadingDialog;
    /**
     * Holds this activity so the anonymous callbacks can hand the outer activity to dialogs,
     * loaders and tasks.
     */
    public ContactManagerActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_manager);
        StatusBarUtil.makeStatusBarTransparent(this);
        // Must be set before requestPermissionsAndLoad runs, because the warning dialog and the
        // loader are built with this field and would get null otherwise.
        activity = this;
        loadingDialog = new LoadingDialog(this);
        refreshRecyclerView = findViewById(R.id.refreshNewSwipeRecyclerView);

        adapter = new ContactManagerActivity.ListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The adapter is given both to the widget's own field and to its inner RecyclerView, and
        // its callback bridge wraps the same widget, so adapter and widget can reach each other.
        refreshRecyclerView.listAdapter = adapter;
        adapter.callback = new SwipeAdapterCallbackBridge(refreshRecyclerView);
        refreshRecyclerView.recyclerView.setAdapter(adapter);
        refreshRecyclerView.recyclerView.setLayoutManager(layoutManager);
        refreshRecyclerView.setOnRefreshListener(new ContactManagerRefreshListener(this));

        // Assigned before the load starts, since the success callback writes the selected count
        // into this box.
        selectAllBox = findViewById(R.id.checkbox_select_all);
        selectAllBox.setOnCheckedChangeListener(new ContactSelectAllListener(this));

        searchEdit = findViewById(R.id.et_search);
        searchEdit.addTextChangedListener(new ContactSearchWatcher(this));

        menuView = findViewById(R.id.iv_menu);
        menuView.setOnClickListener(new ContactManagerAddClickListener(this));

        // Runs last so every view field the callbacks touch (list, adapter, select-all box) is
        // already assigned.
        requestPermissionsAndLoad();
    }


    /**
     * Asks for the contacts permissions and loads the local contacts once granted.
     */
    public final void requestPermissionsAndLoad() {
        PermissionWarningDialog permissionDialog = new PermissionWarningDialog(activity);
        permissionDialog.permissions = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
        // Asks the user to confirm granting read and write access to the local contacts.
        permissionDialog.message = "通讯录管理功能需要读写您的本地通讯录，请确定是否赋权？";
        permissionDialog.listener = new PermissionWarningDialog.PermissionCallback() {
            @Override
            public void onConfirm() {
                // Shown before the request; both outcomes of the callback dismiss it.
                loadingDialog.show();
                ContactManager manager = ContactManager.getInstance();
                ContactManager.ContactCallback callback = new ContactManager.ContactCallback() {
                    @Override
                    public void onError(String msg) {
                        loadingDialog.dismiss();
                        // Also ends any pull-to-refresh spinner, so a failed load does not leave
                        // the list looking busy.
                        refreshRecyclerView.swipeRefreshLayout.setRefreshing(false);
                        ToastUtil.showCenterLongToast(msg);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        // Unchecked cast: the loader is expected to deliver a list of Contact, and
                        // any other type would throw ClassCastException here.
                        contacts = (List<ContactManager.Contact>) obj;
                        loadingDialog.dismiss();
                        // All contacts arrive in one load, so the footer gets status 3, the same
                        // status loadMore sets.
                        refreshRecyclerView.setFooterStatus(3);
                        refreshRecyclerView.swipeRefreshLayout.setRefreshing(false);
                        refreshRecyclerView.emptyView.hideEmpty();
                        adapter.setItems(contacts);
                        // Builds the same label as updateSelectAllText; with 2 ticked contacts it
                        // reads "全选(2)".
                        selectAllBox.setText(new StringBuilder("全选(").append(adapter.getSelectedContacts().size()).append(")").toString());
                    }
                };
                // The system permission request happens only after the user confirms the warning
                // dialog; the loader receives the callback above.
                PermissionHelper.request(activity, new ContactLoader(manager, activity, callback),
                        Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);

            }

            @Override
            public void onCancel() {
                // Without contacts access the screen has nothing to show, so it reports the
                // refusal and closes itself.
                ToastUtil.showCenterLongToast("权限被拒绝，无法使用此功能");
                finish();
            }
        };
        permissionDialog.show();
    }

    public CheckBox selectAllBox;
    public EditText searchEdit;
    public View menuView;
    public static final int defaultValue = 0;
    /**
     * The list from the last successful load, the same reference handed to adapter.setItems.
     */
    public List<ContactManager.Contact> contacts;


    /**
     * An inner class, so its rows can reach the activity, the select-all box and
     * updateSelectAllText directly.
     */
    public class ListAdapter extends RefreshNewSwipeRecyclerView.RefreshListAdapter<ContactManager.Contact> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_contact_manager;
        }

        @Override
        public void bindItem(RefreshNewSwipeRecyclerView.SwipeSuperViewHolder holder, int position) {
            ContactManager.Contact contact = items.get(position);

            holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                // One dialog per row listener; it blocks a second confirmation from opening while
                // one is still showing, for example on a double tap.
                private AlertDialogBuilder dialog;

                @Override
                public void onClick(View v) {
                    if (dialog != null && dialog.isShowing()) return;
                    dialog = new AlertDialogBuilder(activity);
                    dialog.title = "删除提示";
                    // The message asks whether to delete the contact, with the contact's name
                    // inserted.
                    dialog.message = new StringBuilder("确定删除 ").append(contact.getName()).append(" 吗？").toString();
                    dialog.positiveText = "删除";
                    dialog.positiveListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // DeleteContactsTask works on a list, so the single contact is wrapped
                            // in a new one.
                            List<ContactManager.Contact> contacts = new ArrayList<>();
                            contacts.add(contact);
                            ContactManager manager = ContactManager.getInstance();
                            ContactManager.ContactCallback callback = new ContactManager.ContactCallback() {
                                @Override
                                public void onSuccess(Object msg) {
                                    // position was captured at bind time. With 5 items, deleting
                                    // position 1 removes it, then 1 != 4 triggers
                                    // notifyItemRangeChanged(1, 3), which rebinds the shifted rows
                                    // so their listeners capture their new positions; deleting the
                                    // last row needs no rebind.
                                    items.remove(position);
                                    notifyItemRemoved(position);
                                    if (position != items.size()) {
                                        notifyItemRangeChanged(position, items.size() - position);
                                    }
                                    // The removed contact may have been ticked, so the count is
                                    // recomputed.
                                    updateSelectAllText();
                                }

                                @Override
                                public void onError(String msg) {
                                    ToastUtil.showCenterLongToast(msg);

                                }
                            };
                            // Permissions are requested again before each delete, with the delete
                            // task run through the helper.
                            PermissionHelper.request(activity, new DeleteContactsTask(manager, contacts, callback, activity),
                                    Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
                        }
                    };
                    dialog.negativeText = "取消";
                    dialog.negativeListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    };
                    dialog.show();
                }
            });

            TextView phoneTv = (TextView) holder.getView(R.id.tv_phone);
            phoneTv.setText(contact.getPhoneStr());

            TextView nameTv = (TextView) holder.getView(R.id.tv_name);
            nameTv.setText(contact.getName());

            CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox_select);
            // Removing the listener first stops setChecked on a recycled view from firing the
            // previous contact's listener and changing that contact's state.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(contact.isSelect());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The tick is stored on the contact itself, so it survives recycling and is
                    // what getSelectedContacts reads.
                    contact.setSelect(isChecked);
                    updateSelectAllText();
                }
            });
        }

        /**
         * Walks all items in list order; returns an empty list when nothing is ticked.
         */
        public List<ContactManager.Contact> getSelectedContacts() {
            List<ContactManager.Contact> selectedContacts = new ArrayList<>();
            for (ContactManager.Contact c : items) {
                if (c.isSelect()) {
                    selectedContacts.add(c);
                }
            }
            return selectedContacts;
        }
    }

    /**
     * Load more from the list's footer or scroll end: the contacts all come in one load, so the
     * footer turns to "no more" (after the caller's own "loading").
     */
    public void loadMore() {
        // Posting defers the status change to a later pass of the UI loop, after the caller has
        // finished its own footer update.
        refreshRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                refreshRecyclerView.setFooterStatus(3);
            }
        });
    }

    /**
     * Always shows the count, including zero: with nothing ticked the label reads "全选(0)".
     */
    public void updateSelectAllText() {
        selectAllBox.setText(new StringBuilder("全选(").append(adapter.getSelectedContacts().size()).append(")").toString());
    }
}
