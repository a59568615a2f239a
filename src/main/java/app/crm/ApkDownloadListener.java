/*
 * Finishes a file download started by ExcelExportCallback on the host screen. On success it closes
 * the host's progress dialog and passes the file to ShareUtil; on error it closes the dialog and
 * toasts the exception message.
 */
package app.crm;

import app.util.ShareUtil;
import app.util.ToastUtil;
import download.DownloadCallback;

import java.io.File;

public class ApkDownloadListener implements DownloadCallback {
    public final ExcelExportCallback exportCallback;

    public ApkDownloadListener(ExcelExportCallback exportCallback) {
        this.exportCallback = exportCallback;
    }

    @Override
    public void onComplete(File file) {
        exportCallback.host.progressDialog.dismiss();
        ShareUtil.shareFile(exportCallback.host.context, file, file.getAbsolutePath());
        exportCallback.host.progressDialog.dismiss();
    }

    /**
     * Progress updates are ignored, so the dialog stays up until onComplete or onError runs.
     */
    @Override
    public void onProgress(long downSize, long length, boolean done) {
        // No implementation
    }

    @Override
    public void onError(Exception e) {
        exportCallback.host.progressDialog.dismiss();
        ToastUtil.showCenterLongToast(e.getMessage());
    }
}
