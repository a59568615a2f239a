/*
 * Receives the export reply. Failure closes the owner's progress dialog. Success downloads the
 * returned file into the local download directory, and MapExportDownloadListener then reports
 * progress and closes the dialog.
 */
package app.crm;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.ExportExcelDO;

import java.io.File;
import java.io.IOException;

import download.FileDownloader;

public class MapExportCallback implements Api.Callback {
  public final TaskCreator owner;

  public MapExportCallback(TaskCreator owner) {
    this.owner = owner;
  }

  @Override
  public void onFial(int code, String msg) {
    // No message is shown on failure.
    owner.progressDialog.dismiss();
  }

  @Override
  public void onSuccess(Object o) {
    ExportExcelDO exportExcel = (ExportExcelDO) o;
    final String[] temps = exportExcel.file_url.split("/");
    // The last path segment becomes the local file name, e.g. "x/y/list.xls" gives "list.xls".
    String filename = temps[temps.length - 1];

    String localPath = DensityUtil.toLocalPath(filename);
    final File file = new File(localPath);
    if (!file.exists()) {
      try {
        file.createNewFile();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    final FileDownloader fileDownloader = FileDownloader.getInstance();
    fileDownloader.download(exportExcel.file_url, file, new MapExportDownloadListener(this));
  }
}
