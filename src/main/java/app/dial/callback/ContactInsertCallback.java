package app.dial.callback;

import com.jallavio.cloud_keyuan.ui.task.ContactAddTaskActivity;
import com.jallavio.cloud_keyuan.util.ContactManager;

import java.util.List;

import app.util.ToastUtil;

/**
 * After the bulk insert into the phone book: re-checks the inserted rows against the phone book,
 * which updates their "imported" state and reloads the list.
 */
public class ContactInsertCallback implements ContactManager.ContactCallback<Object> {
    private final ContactAddTaskActivity activity;
    private final List<ContactAddTaskActivity.ContactEntityWraper> contacts;

    public ContactInsertCallback(ContactAddTaskActivity activity, List<ContactAddTaskActivity.ContactEntityWraper> contacts) {
        this.activity = activity;
        this.contacts = contacts;
    }

    @Override
    public void onSuccess(Object o) {
        activity.progressDialog.dismiss();
        ToastUtil.showCenterLongToast("导入完成");
        activity.checkContactsInCallLog(contacts);
    }

    @Override
    public void onError(String message) {
        activity.progressDialog.dismiss();
        ToastUtil.showCenterLongToast(message);
        activity.checkContactsInCallLog(contacts);
    }
}
