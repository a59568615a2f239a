/*
 * Runs after the given numbers were removed from the phone book. On success it deletes the same
 * ContactEntity rows from the local database in one transaction, shows a toast and reloads the
 * activity's list.
 */
package app.dial.callback;

import com.jallavio.cloud_keyuan.greendao.ContactEntity;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.ui.task.ContactAddTaskActivity;
import com.jallavio.cloud_keyuan.util.ContactManager;

import java.util.List;

import app.util.ToastUtil;

/**
 * After the numbers left the phone book: deletes the task's rows too and reloads the list.
 */
public class DeleteContactsCallback implements ContactManager.ContactCallback<Object> {
    private final ContactAddTaskActivity activity;
    private final List<ContactEntity> contacts;

    public DeleteContactsCallback(ContactAddTaskActivity activity, List<ContactEntity> contacts) {
        this.activity = activity;
        this.contacts = contacts;
    }

    @Override
    public void onSuccess(Object o) {
        DialDataManager.getInstance().daoSession.contactDao.deleteInTx(contacts);
        ToastUtil.showCenterLongToast("操作完毕");
        activity.loadContacts();
    }

    @Override
    public void onError(String message) {
        // On error only the message is shown, so the local rows stay in the database and the list
        // is not reloaded.
        ToastUtil.showCenterLongToast(message);
    }
}
