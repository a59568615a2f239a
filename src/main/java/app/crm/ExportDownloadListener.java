/*
 * Reports an export file's download through the TaskCreator reached via its ExportFileCallback.
 * Progress rewrites the progress dialog text, completion closes it and offers the file for
 * sharing, and failure closes it and toasts the error.
 */
package app.crm;

import app.util.ShareUtil;
import app.util.ToastUtil;

import java.io.File;

import download.DownloadCallback;

public class ExportDownloadListener implements DownloadCallback {
    public final ExportFileCallback owner;

    public ExportDownloadListener(ExportFileCallback exportFileCallback) {
        this.owner = exportFileCallback;
    }

    @Override
    public void onProgress(long readed, long total, boolean isDownloading) {
        // Whole percent by integer division: 512 of 2048 bytes gives 25.
        long progress = readed * 100 / total;
        owner.holder.progressDialog.setMessage("正在下载中：" + progress + "%");
    }
    @Override
    public void onComplete(File file) {
        owner.holder.progressDialog.dismiss();
        ShareUtil.shareFile(owner.holder.context, file, file.getAbsolutePath());
    }

    @Override
    public void onFailure(Exception e) {
        owner.holder.progressDialog.dismiss();
        ToastUtil.showCenterLongToast(e.getMessage());
    }
}
