/*
 * Receives the result of loading a task's rows. A list result goes, with this callback, to a
 * MessageSendLoadTask on the background executor. An error dismisses the activity's progress
 * dialog and shows the error text as a toast.
 */
package com.jallavio.cloud_keyuan.ui.task;

import com.jallavio.cloud_keyuan.greendao.DialDataManager;

import java.util.List;

import app.util.AppExecutors;
import app.util.ToastUtil;

public class MessageLoadCallback implements DialDataManager.ResultCallback {   public final MessageSendTaskActivity activity;    public MessageLoadCallback(MessageSendTaskActivity messageSendTaskActivity) {     this.activity = messageSendTaskActivity;   }   @Override   public void onSuccess(Object obj) {
      List list = (List) obj;
      AppExecutors.backgroundExecutor.execute(new MessageSendLoadTask(this, list));
   }   @Override   public void onError(String message) {
      activity.progressDialog.dismiss();
      ToastUtil.showCenterLongToast(message);
   }
}
