/*
 * Handles download events for an exported file and reaches the UI through the owning
 * ExcelDownloadCallback's host. Success hides the host's progress dialog and passes the file and
 * its absolute path to ShareUtil.shareFile. Failure hides the dialog and toasts the exception
 * message.
 */
package app.crm;

import java.io.File;

import app.util.ShareUtil;
import app.util.ToastUtil;
import download.DownloadCallback;

public class FileDownloadListener implements DownloadCallback {
  public final ExcelDownloadCallback owner;

  public FileDownloadListener(ExcelDownloadCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onProgress(long current, long total, boolean done) {
    // 进度回调
  }

  @Override
  public void onDownloadSuccess(File file) {
    owner.host.progressDialog.dismiss();
    ShareUtil.shareFile(owner.host.context, file, file.getAbsolutePath());
    owner.host.progressDialog.dismiss();
  }

  @Override
  public void onDownloadFailed(Exception ex) {
    owner.host.progressDialog.dismiss();
    // The exception's own message is what the user sees, so a message-less exception yields an
    // empty or null toast text.
    ToastUtil.showCenterLongToast(ex.getMessage());
  }
}
