/*
 * Export API callback. On success it derives a local file from the returned URL and hands it to
 * FileDownloader with a DownloadCallback, which later closes the progress dialog. On error it
 * closes the dialog at once.
 */
package app.crm;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.ExportExcelDO;

import java.io.File;
import java.io.IOException;

import download.FileDownloader;
import app.util.ToastUtil;

public class ExportCallback implements Api.Callback {
	public final TaskCreator owner;

	public ExportCallback(TaskCreator submitHost) {
		owner = submitHost;
	}

	@Override
	public void onFial(int status, String errorMsg) {
		owner.progressDialog.dismiss();
		ToastUtil.showLongToast(errorMsg);
	}

	@Override
	public void onSuccess(Object data) {
		ExportExcelDO exportExcelDO = (ExportExcelDO) data;
		// The file is named by the URL's last path segment, so ".../report.xlsx" becomes
		// "report.xlsx" under the download path.
		String fileName = FileNameUtil.getDownloadPath(exportExcelDO.file_url.split("/")[exportExcelDO.file_url.split("/").length - 1]);
		File file = new File(fileName);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		FileDownloader.getInstance().download(exportExcelDO.file_url, file, new DownloadCallback(this));
	}
}
