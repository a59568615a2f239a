/*
 * Receives the result of loading a task's contacts. An error dismisses the activity's
 * progressDialog and shows the message as a long centered toast, while a success hands the list to
 * a ContactCheckTask on AppExecutors.executor.
 */
package com.jallavio.cloud_keyuan.ui.task;

import com.jallavio.cloud_keyuan.greendao.ContactEntity;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;

import java.util.List;

import app.util.AppExecutors;
import app.util.ToastUtil;

// 从数据库获取数据的回调
public class ContactAddTaskActivity$LoadCallback implements DialDataManager.ResultCallback {

    public final ContactAddTaskActivity activity;


    public ContactAddTaskActivity$LoadCallback(ContactAddTaskActivity activity) {

        this.activity = activity;


    }

    @Override
    public void onError(String msg) {
        activity.progressDialog.dismiss();
        ToastUtil.showCenterLongToast(msg);
    }


    @Override
    public void onSuccess(Object data) {
        // Unchecked cast, so the loader must deliver a List of ContactEntity.
        List<ContactEntity> contactEntities = (List<ContactEntity>) data;

        AppExecutors.executor.execute(new ContactCheckTask(this, contactEntities));
    }


}
