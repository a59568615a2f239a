/*
 * Result callback for a DialDataManager operation on one task. Both outcomes close the owner's
 * progress dialog. Success opens ContactAddTaskActivity for the stored task id, and an error shows
 * its message in a centered toast.
 */
package app.crm;

import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.ui.task.ContactAddTaskActivity;

import app.util.ToastUtil;

public class MobileSearchContactTaskCallback implements DialDataManager.ResultCallback {
  public final TaskCreator owner;
  public final long taskId;

  public MobileSearchContactTaskCallback(TaskCreator owner, long taskId) {
    this.owner = owner;
    this.taskId = taskId;
  }

  @Override
  public void onSuccess(Object obj) {
    owner.progressDialog.dismiss();
    ContactAddTaskActivity.start(owner.context, taskId);
  }

  @Override
  public void onError(String msg) {
    owner.progressDialog.dismiss();
    ToastUtil.showCenterLongToast(msg);
  }
}
