/*
 * Positive-button handler for the template delete dialog: it deletes the stored entity from the
 * database, then removes it from the adapter's list at the stored position and redraws the list.
 */
package com.jallavio.cloud_keyuan.ui.task;

import android.content.DialogInterface;

import com.jallavio.cloud_keyuan.greendao.DialDataManager;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {  public final TemplateDeleteListener deleteListener;   public DeleteConfirmListener(TemplateDeleteListener templateDeleteListener) {     this.deleteListener = templateDeleteListener;   }   @Override   public void onClick(DialogInterface dialogInterface, int i) {
      dialogInterface.dismiss();
      DialDataManager.getInstance().daoSession.messageTemplateEntityDao.delete(this.deleteListener.entity);
      // Removal uses the row position captured when the row was bound.
      this.deleteListener.adapter.mDataList.remove(this.deleteListener.position);
      this.deleteListener.adapter.notifyDataSetChanged();
   }
}
