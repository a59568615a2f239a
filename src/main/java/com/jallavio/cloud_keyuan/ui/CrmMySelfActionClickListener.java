/*
 * Shows a MenuDialog of bulk actions for the customers selected in CrmMySelfEditActivity. Each
 * chosen action builds a TaskCreator on activity.self, tags it with the keyword 我的客户, and hands it
 * the adapter's selected customers to create contact, auto-dial or WeChat tasks.
 */
package com.jallavio.cloud_keyuan.ui;

import android.view.View;

import app.crm.TaskCreator;
import app.dialog.MenuDialog;

public class CrmMySelfActionClickListener
        implements View.OnClickListener {
    public final CrmMySelfEditActivity activity;

    public CrmMySelfActionClickListener(CrmMySelfEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MenuDialog menuDialog = new MenuDialog(this.activity.self);
        // Set before show(); the empty onExportExcel below matches this setting.
        menuDialog.hideExportExcel = true;
        menuDialog.listener = new MenuDialog.ActionSheetListener() {
            @Override
            public void onImportContact() {
                // A new TaskCreator is made for each pick, and keyword is set before the add call,
                // so actions never share a creator.
                TaskCreator taskCreator = new TaskCreator(activity.self);
                taskCreator.keyword = "我的客户";
                // getSelectedCustomers is called at the moment an action is chosen.
                taskCreator.addContactTasksFromCustomers(activity.adapter.getSelectedCustomers());
            }

            @Override
            public void onExportExcel() {
            }

            @Override
            public void onAutoDial() {
                TaskCreator taskCreator = new TaskCreator(activity.self);
                taskCreator.keyword = "我的客户";
                taskCreator.addAutoDialTasksFromCustomers(activity.adapter.getSelectedCustomers());
            }

            @Override
            public void onAddWechat() {
                TaskCreator taskCreator = new TaskCreator(activity.self);
                taskCreator.keyword = "我的客户";
                taskCreator.addWechatTasksFromCustomers(activity.adapter.getSelectedCustomers());
            }
        };
        menuDialog.show();
    }
}
