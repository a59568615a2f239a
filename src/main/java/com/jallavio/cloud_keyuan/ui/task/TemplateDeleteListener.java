/*
 * Long-press handler for a template row. It asks for confirmation and, on the positive button,
 * hands itself to DeleteConfirmListener, which reads its adapter, entity and position to delete
 * the template.
 */
package com.jallavio.cloud_keyuan.ui.task;

import android.content.DialogInterface;
import android.view.View;

import com.jallavio.cloud_keyuan.greendao.MessageTemplateEntity;

import alert.AlertDialogBuilder;

public class TemplateDeleteListener implements View.OnLongClickListener {  public final MessageTemplateActivity.ListAdapter adapter;  public final MessageTemplateEntity entity;  public final int position;   public TemplateDeleteListener(MessageTemplateActivity.ListAdapter listAdapter, MessageTemplateEntity messageTemplateEntity, int i) {     this.adapter = listAdapter;     this.entity = messageTemplateEntity;     this.position = i;   }   @Override   public boolean onLongClick(View view) {
      // The dialog is built on the Activity held by the adapter's outer activity.
      AlertDialogBuilder dialog = new AlertDialogBuilder(this.adapter.activity.activity);
      dialog.title = "删除提醒";
      dialog.message = "确定要删除吗？";
      dialog.positiveText = "确定";
      dialog.positiveListener = new DeleteConfirmListener(this);
      dialog.negativeText = "取消";
      dialog.negativeListener = new DialogInterface.OnClickListener() {
         @Override         public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
         }
      };
      dialog.show();
      // Returning true consumes the long press, so the row's click listener does not also open the
      // edit dialog.
      return true;
   }
}
