/*
 * Download listener for an export. It reports the percentage in the owner's progress dialog, and
 * on completion or failure it dismisses that dialog. It then shares the file or toasts the error.
 */
package app.crm;

import java.io.File;

import download.DownloadListener;
import app.util.ShareUtil;
import app.util.ToastUtil;

public class DownloadCallback implements DownloadListener {

	public final ExportCallback parent;

	public DownloadCallback(ExportCallback exportCallback) {
		this.parent = exportCallback;
	}

	@Override
	public void onProgress(long current, long total, boolean done) {
		// The percentage uses integer division: 512 of 2048 bytes gives 25.
		long progress = current  * 100 / total;
		parent.owner.progressDialog.updateText("正在下载中：" + progress + "%");
	}

	@Override
	public void onDownloaded(File file) {
		parent.owner.progressDialog.dismiss();
		ShareUtil.shareFile(parent.owner.context, file, file.getAbsolutePath());
	}

	@Override
	public void onFailed(Exception e) {
		parent.owner.progressDialog.dismiss();
		ToastUtil.showCenterLongToast(e.getMessage());
	}
}
