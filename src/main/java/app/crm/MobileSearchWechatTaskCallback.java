/*
 * Result callback for a DialDataManager operation on one task. Both outcomes close the owner's
 * progress dialog. Success opens WechatAddTaskActivity for the stored task id, and an error shows
 * its message in a centered toast.
 */
package app.crm;

import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.ui.task.WechatAddTaskActivity;

import app.util.ToastUtil;

public class MobileSearchWechatTaskCallback implements DialDataManager.ResultCallback {
  public final TaskCreator owner;
  public final long taskId;

  public MobileSearchWechatTaskCallback(TaskCreator owner, long taskId) {
    this.owner = owner;
    this.taskId = taskId;
  }

  @Override
  public void onSuccess(Object obj) {
    owner.progressDialog.dismiss();
    WechatAddTaskActivity.start(owner.context, taskId);
  }

  @Override
  public void onError(String msg) {
    owner.progressDialog.dismiss();
    ToastUtil.showCenterLongToast(msg);
  }
}
