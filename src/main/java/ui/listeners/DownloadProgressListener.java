/*
 * Reports a data package download on its screen. Progress rewrites the loading dialog text;
 * completion dismisses the dialog and shares the file; an error dismisses it and toasts the
 * message.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.ui.DataPackageActivity;

import java.io.File;

import app.util.ShareUtil;
import app.util.ToastUtil;
import download.DownloadCallback;

public class DownloadProgressListener implements DownloadCallback {
    public final DataPackageActivity activity;

    public DownloadProgressListener(DataPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long currentBytes, long target, boolean isFinish) {
        // Integer percent, truncated: 512 of 2048 bytes gives 51200 / 2048 = 25.
        long progress = currentBytes * 100 / target;
        activity.loadingDialog.setMessage("正在下载中：" + progress + "%");
    }

    @Override
    public void onFinished(File file) {
        activity.loadingDialog.dismiss();
        ShareUtil.shareFile(activity.activity, file, file.getAbsolutePath());
    }

    @Override
    public void onError(Exception e) {
        activity.loadingDialog.dismiss();
        ToastUtil.showCenterLongToast(e.getMessage());
    }
}
