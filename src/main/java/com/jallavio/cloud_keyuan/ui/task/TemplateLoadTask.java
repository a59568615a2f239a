package com.jallavio.cloud_keyuan.ui.task;

import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.MessageTemplateEntity;

import java.util.List;

import app.util.ToastUtil;

/**
 * Result of loading the SMS templates (newest first): fills the template list and closes the
 * loading dialog.
 */
public class TemplateLoadTask implements DialDataManager.ResultCallback<List<MessageTemplateEntity>> {
    public final MessageTemplateActivity activity;

    public TemplateLoadTask(MessageTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<MessageTemplateEntity> templates) {
        activity.progressDialog.dismiss();
        activity.adapter.setDataList(templates);
    }

    @Override
    public void onError(String msg) {
        activity.progressDialog.dismiss();
        ToastUtil.showCenterLongToast(msg);
    }
}
