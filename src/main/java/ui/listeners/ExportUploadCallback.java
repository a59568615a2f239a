/*
 * Finishes an export once the upload returns. Success shares the local file from the export
 * screen, failure toasts the server message, and both paths dismiss the progress dialog that the
 * export left open.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.ExportExcelDO;

import java.io.File;

import app.util.ShareUtil;
import app.util.ToastUtil;

public class ExportUploadCallback implements Api.Callback {
    public final ExportTask parent;
    /**
     * The spreadsheet that the export wrote, shared on success.
     */
    public final File file;

    public ExportUploadCallback(ExportTask exportTask, File file) {
        this.parent = exportTask;
        this.file = file;
    }

    @Override
    public void onFial(int code, String msg) {
        ToastUtil.showCenterLongToast(msg);
        parent.activity.progressDialog.dismiss();
    }

    @Override
    public void onSuccess(Object data) {
        ExportExcelDO exportExcelDO = (ExportExcelDO) data;
        ShareUtil.shareFile(parent.activity.activity, file, file.getAbsolutePath());
        parent.activity.progressDialog.dismiss();
    }
}
