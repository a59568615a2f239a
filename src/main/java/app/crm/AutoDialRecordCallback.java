/*
 * Handles the outcome of an asynchronous dial-record save. Success dismisses the owner's progress
 * dialog and opens the auto-dial screen for taskId; an error only dismisses the dialog.
 */
package app.crm;

import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.ui.task.AutoDialTaskActivity;

public class AutoDialRecordCallback implements DialDataManager.ResultCallback {
  public final TaskCreator owner;
  public final long taskId;

  public AutoDialRecordCallback(TaskCreator owner, long taskId) {
    this.owner = owner;
    this.taskId = taskId;
  }

  @Override
  public void onSuccess(Object obj) {
    owner.progressDialog.dismiss();
    AutoDialTaskActivity.launchTask(owner.context, taskId);
  }

  @Override
  public void onError(String msg) {
    // The error message is not shown here, unlike the inline callbacks in TaskCreator, which toast
    // it.
    owner.progressDialog.dismiss();
  }
}
