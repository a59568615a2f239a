/*
 * Receives the result of an Excel export for the contact manager dialog. On error the message is
 * toasted and the loading dialog dismissed. On success the dialog closes and the file is passed to
 * ShareUtil with its absolute path, using the activity reached through host.owner.activity.
 */
package com.jallavio.cloud_keyuan.ui;

import com.jallavio.cloud_keyuan.ui.ContactManagerAddClickListener.ContactManagerDialogCallback;

import java.io.File;

import dialog.LoadingDialog;

import app.crm.ExcelExporter;

import app.util.ShareUtil;
import app.util.ToastUtil;

public class FileDownloadCallback implements ExcelExporter.ExportCallback {
    public final LoadingDialog dialog;
    public final ContactManagerDialogCallback host;

    public FileDownloadCallback(ContactManagerDialogCallback host,LoadingDialog loadingDialog) {
        this.host = host;
        this.dialog = loadingDialog;
    }

    @Override
    public void onError(String error) {
        ToastUtil.showCenterLongToast(error);
        dialog.dismiss();
    }

    @Override
    public void onSuccess(File file) {
        dialog.dismiss();
        ShareUtil.shareFile(host.owner.activity.activity,file,file.getAbsolutePath());
    }
}
