/*
 * Reports the export download through the owner chain's progress dialog, then shares the finished
 * file or toasts the error.
 */
package app.crm;

import java.io.File;

import app.util.ShareUtil;
import app.util.ToastUtil;
import download.DownloadCallback;

public class MapExportDownloadListener implements DownloadCallback {
  public final MapExportCallback owner;

  public MapExportDownloadListener(MapExportCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onProgress(long current, long total, boolean done) {
    // Multiplying before dividing keeps a whole-number percent: 512 of 2048 bytes gives 25. A
    // total of 0 would throw.
    long progress = current * 100 / total;
    owner.owner.progressDialog.setMessage("正在下载中：" + progress + "%");
  }

  @Override
  public void onDownloadSuccess(File file) {
    owner.owner.progressDialog.dismiss();
    ShareUtil.shareFile(owner.owner.context, file, file.getAbsolutePath());
  }

  @Override
  public void onDownloadFailed(Exception e) {
    owner.owner.progressDialog.dismiss();
    ToastUtil.showCenterLongToast(e.getMessage());
  }
}
