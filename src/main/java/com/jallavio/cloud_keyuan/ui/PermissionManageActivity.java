/*
 * Shows a screen listing the app's runtime and special permissions, each with its purpose, whether
 * it is granted, and a button to request it. onCreate builds one PermissionItem per permission,
 * with its status checked at that moment, and hands the list to ListAdapter for the RecyclerView.
 * Each row's button dispatches on the item's name key to a runtime permission request, a system
 * settings screen, or an all-files access dialog. onResume rechecks the two statuses the user
 * changes outside the app, all-files access and the accessibility service, and then rebinds every
 * row.
 */
package com.jallavio.cloud_keyuan.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.ui.task.accessiability.AiAccessibility;

import accessibility.AutoStartHelper;
import alert.AlertDialogBuilder;
import common.ActivityLauncher;
import ui.listeners.ManageFilesPermissionListener;
import ui.listeners.PermissionManageCloseListener;
import common.Logger;
import app.util.StatusBarUtil;
import app.util.ToastUtil;

import java.util.ArrayList;

public class PermissionManageActivity extends AppCompatActivity {

    public static final int FLAG_NONE = 0;
    /**
     * Set to this in onCreate before the adapter is built; the row click handlers use it to start
     * activities and request permissions, so it must be assigned first.
     */
    public PermissionManageActivity activity;
    public ListAdapter listAdapter;
    public RecyclerView recyclerView;

    /**
     * Opens this screen from any Context by passing this class to ActivityLauncher.
     */
    public static void start(Context ctx) {
        ActivityLauncher.launch(ctx, PermissionManageActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_permission);
        StatusBarUtil.makeStatusBarTransparent(this);
        activity = this;
        findViewById(R.id.iv_back).setOnClickListener(new PermissionManageCloseListener(this));
        recyclerView = findViewById(R.id.recyclerView);
        listAdapter = new ListAdapter(activity);
        // The adapter is attached while still empty; rows appear once setDataList runs at the end
        // of onCreate.
        recyclerView.setAdapter(listAdapter);
        // 根据各种权限情况进行组合数据构造
        ArrayList<PermissionItem> permissionItems = new ArrayList<>();

        // Checked once here. On API 29, for example, hasStorageAccess returns true without calling
        // isExternalStorageManager, so this row starts as granted.
        boolean hasStoragePermission = hasStorageAccess();
        permissionItems.add(new PermissionItem("MANAGE_EXTERNAL_STORAGE", hasStoragePermission, "文件管理权限", "申请目的：同步本地录音到服务端，如需使用网页端查看录音，请打开此权限。\n\n打开方式：跳转后找到本软件的图标或者名字，打开对应的权限即可"));
        // This row has no status check: it is created as not granted, and neither refreshGranted
        // nor its click branch updates it.
        permissionItems.add(new PermissionItem("AUTO_RECORD", false, "通话自动录音权限", "申请目的：生成通话录音，以用来随时查看跟客户的沟通录音记录。\n\n打开方式：跳转到手机设置页面，并在设置的上方搜索栏中输入通话自动录音等关键词，找打自动通话录音按钮，打开即可。"));
        permissionItems.add(new PermissionItem("LOCATION", Logger.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION), "位置权限", "申请目的：在商家数据搜索界面自动定位等场景。"));
        // Rows that cover two permissions pass both names in one call, and the row's granted value
        // is whatever Logger.hasPermissions returns for the pair.
        permissionItems.add(new PermissionItem("CONTACTS",
                Logger.hasPermissions(activity, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS), "通讯录读写权限", "申请目的：保存客户联系方式到手机通讯录等场景。"));
        permissionItems.add(new PermissionItem("CALL_LOG",
                Logger.hasPermissions(activity, Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG), "通话记录权限", "申请目的：用于读取通话记录、保存客户通话记录到服务端等场景。"));
        permissionItems.add(new PermissionItem("CALL_PHONE", Logger.hasPermission(activity, Manifest.permission.CALL_PHONE), "拨打电话权限", "申请目的：用于拨打电话，方便用户复盘电销记录等场景。"));
        permissionItems.add(new PermissionItem("EXTERNAL_STORAGE",
                Logger.hasPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), "存储权限", "申请目的：用于存储用户缓存、设置头像、保存通话记录等场景。"));
        permissionItems.add(new PermissionItem("PHONE_STATE", Logger.hasPermission(activity, Manifest.permission.READ_PHONE_STATE), "设备状态", "申请目的：用于自动切换SIM卡、读取通话记录等场景。"));
        boolean isAccessibility = isAccessibilityOn();
        // The key is spelled ACCESSIBILTY here, and refreshGranted and the click handler compare
        // against that exact spelling, so all three places must change together.
        permissionItems.add(new PermissionItem("ACCESSIBILTY", isAccessibility, "无障碍权限", "申请目的：用于电话回拨功能中自动挂断电话的场景。\n\n打开方式：跳转后找到【已安装服务】找到本软件的图标，打开对应的权限即可"));
        // The list order is the display order.
        listAdapter.setDataList(permissionItems);
    }

    /**
     * Whether all-files access is granted. Below Android 11 there is none to grant, so it counts as
     * granted; the version check comes first so isExternalStorageManager is only called where it
     * exists.
     */
    public static boolean hasStorageAccess() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager();
    }

    /**
     * Whether the app's accessibility service is on. The check matches the service by its class
     * name, so renaming AiAccessibility changes what is found.
     */
    public boolean isAccessibilityOn() {
        return AutoStartHelper.isAccessibilityEnabled(this, AiAccessibility.class.getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新列表
        listAdapter.refreshGranted();
        // Rebinds every row so that the rechecked statuses are drawn; refreshGranted must run
        // first, or the old values would be bound.
        listAdapter.notifyDataSetChanged();
    }

    /**
     * One row. name is the key the click handler dispatches on; granted is a cached status that may
     * be changed after creation.
     */
    public class PermissionItem {
        public String name;
        public boolean granted;
        public String title;
        public String description;

        /**
         * isOpen is stored as granted.
         */
        public PermissionItem(String name, boolean isOpen, String title, String description) {
            this.name = name;
            this.granted = isOpen;
            this.title = title;
            this.description = description;
        }

    }

    public class ListAdapter extends ListBaseAdapter<PermissionItem> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_permission;
        }

        private void refreshGranted() {
            // Only the rows whose status can change while the user is in system settings are
            // rechecked; every other row keeps its current granted value. mDataList is inherited
            // from ListBaseAdapter.
            for (PermissionItem item : mDataList) {
                if ("MANAGE_EXTERNAL_STORAGE".equals(item.name)) {
                    item.granted = hasStorageAccess();
                } else if ("ACCESSIBILTY".equals(item.name)) {
                    item.granted = isAccessibilityOn();
                }
            }
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // position indexes mDataList directly, so it must be within the list size.
            PermissionItem item = mDataList.get(position);
            TextView tv_permission_name = holder.getView(R.id.tv_permission_name);
            TextView tv_permission_desc = holder.getView(R.id.tv_permission_desc);
            TextView tv_permission_status = holder.getView(R.id.tv_permission_status);

            tv_permission_name.setText(item.title);
            tv_permission_desc.setText(item.description);

            if (item.granted) {
                tv_permission_status.setText("已赋权");
                tv_permission_status.setTextColor(Color.parseColor("#a3a3a3"));
                // Clearing the listener matters because row views are recycled: a view last bound
                // to an ungranted row would otherwise keep that row's click handler. Text and
                // colour are set in both branches for the same reason.
                tv_permission_status.setOnClickListener(null);
            } else {
                tv_permission_status.setText("申请权限");
                tv_permission_status.setTextColor(Color.parseColor("#007AFF"));
                // The listener captures this row's item, so a click acts on the row it was bound
                // for. Binding that view again replaces the listener.
                tv_permission_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Dispatches on the item's name key, which must match the keys used in
                        // onCreate character for character. Each runtime-permission branch below
                        // hands the permission names to Logger.requestPermissions, along with a
                        // listener built from ListAdapter.this and the item, so the listener
                        // receives both the adapter and the row.
                        if ("AUTO_RECORD".equals(item.name)) {
                            // 通话自动录音
                            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
                        } else if ("MANAGE_EXTERNAL_STORAGE".equals(item.name)) {
                            // 存储权限
                            PermissionManageActivity outer = PermissionManageActivity.this;
                            int sdkInt = Build.VERSION.SDK_INT;
                            // The dialog is shown only on Android 11 and later when all-files
                            // access is missing. The version check comes first so that
                            // isExternalStorageManager is never reached on older releases.
                            if (sdkInt >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                                // 提示用户去打开"所有文件访问"权限
                                AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(outer);
                                dialogBuilder.title = "权限提醒";
                                dialogBuilder.message = "本程序需要您同意允许访问所有文件权限，才能检测录音文件（Android 11 手机）";
                                // The positive button's listener is built with the activity. The
                                // title, message, button text and listener are all assigned before
                                // show() is called.
                                ManageFilesPermissionListener listener = new ManageFilesPermissionListener(outer);
                                dialogBuilder.positiveText = "打开权限";
                                dialogBuilder.positiveListener = listener;
                                dialogBuilder.show();
                            } else {
                                // Reached below Android 11, or when access has already been
                                // granted.
                                ToastUtil.show("已获得访问所有文件权限");
                            }
                            // Right after the dialog opens, the user has not yet granted access,
                            // so on Android 11 this still yields false. The row turns to granted
                            // when onResume rechecks it after the user returns from settings.
                            item.granted = hasStorageAccess();
                            // Rebinds all rows, so a row that is now granted loses its request
                            // button.
                            notifyDataSetChanged();
                        } else if ("CONTACTS".equals(item.name)) {
                            // 通讯录权限
                            Logger.requestPermissions(activity.activity, new PermissionEnableListener(ListAdapter.this, item), Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
                        } else if ("CALL_LOG".equals(item.name)) {
                            // 通话记录
                            Logger.requestPermissions(activity.activity, new PermissionToggleListener(ListAdapter.this, item), Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG);
                        } else if ("CALL_PHONE".equals(item.name)) {
                            // 拨打电话
                            Logger.requestPermissions(activity.activity, new PermissionToggleListenerOne(ListAdapter.this, item), Manifest.permission.CALL_PHONE);
                        } else if ("EXTERNAL_STORAGE".equals(item.name)) {
                            // 存储读写
                            Logger.requestPermissions(activity.activity, new PermissionToggleListenerTwo(ListAdapter.this, item), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        } else if ("PHONE_STATE".equals(item.name)) {
                            // 设备状态
                            Logger.requestPermissions(activity.activity, new PermissionToggleListenerThree(ListAdapter.this, item), Manifest.permission.READ_PHONE_STATE);
                        } else if ("ACCESSIBILTY".equals(item.name)) {
                            // 无障碍权限
                            AutoStartHelper.openAccessibilitySettings(activity.activity);
                        } else if ("LOCATION".equals(item.name)) {
                            // 位置权限
                            Logger.requestPermissions(activity.activity, new PermissionToggleListenerFour(ListAdapter.this, item), Manifest.permission.ACCESS_FINE_LOCATION);
                        }
                    }
                });
            }

        }
    }
}
