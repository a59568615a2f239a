/*
 * Takes the reply to an Excel export request and downloads the exported file to local storage. The
 * file name is the last path segment of the returned URL, and FileNameUtil.getFilePath turns it
 * into a local path. The download result goes to a FileDownloadListener built around this
 * callback.
 */
package app.crm;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.ExportExcelDO;
import download.FileDownloader;
import app.util.ToastUtil;

import java.io.File;

public class ExcelDownloadCallback implements Api.Callback {
    public final TaskCreator host;

    public ExcelDownloadCallback(TaskCreator host) {
        this.host = host;
    }

    /**
     * Only a short toast is shown; code is unused.
     */
    @Override
    public void onFial(int code, String msg) {
        ToastUtil.showCenterShortToast(msg);
    }

    @Override
    public void onSuccess(Object response) {
        // Any exception in this block is printed and shown to the user as a message.
        final ExportExcelDO exportExcelDO = (ExportExcelDO) response;
        try {
            final String[] urlParts = exportExcelDO.file_url.split("/");
            // Example: a file_url ending in "/exports/list.xlsx" gives fname "list.xlsx"; a URL
            // with no "/" uses the whole string.
            final String fname = urlParts[urlParts.length - 1];
            final File file = new File(FileNameUtil.getFilePath(fname));
            // An empty file is created before downloading if none exists, and an existing file is
            // reused.
            if (!file.exists()) {
                file.createNewFile();
            }
            FileDownloader.getInstance().download(exportExcelDO.file_url, file, new FileDownloadListener(this));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showCenterShortToast("下载失败");
        }
    }
}
