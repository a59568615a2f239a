/*
 * Turns a successful export reply into a local download. The last path segment of file_url names a
 * file under the path DensityUtil gives, and the file is created if absent. FileDownloader then
 * fetches into it while ExportDownloadListener reports back; a failed reply only closes the
 * progress dialog.
 */
package app.crm;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.ExportExcelDO;

import java.io.File;
import java.io.IOException;

import download.FileDownloader;

public class ExportFileCallback implements Api.Callback{
    public final TaskCreator holder;

    public ExportFileCallback(TaskCreator taskCreator) {
        super();
        this.holder = taskCreator;
    }

    @Override
    public void onFial(int code, String msg) {
        holder.progressDialog.dismiss();
    }

    @Override
    public void onSuccess(Object obj) {
        ExportExcelDO exportExcelDO = (ExportExcelDO) obj;
        // A url ending in "/out/list.xlsx" gives the name "list.xlsx".
        String[] fns = exportExcelDO.file_url.split("/");
        String filePath = DensityUtil.getFilePath(fns[fns.length - 1]);
        File configFile = new File(filePath);
        if(!configFile.exists()){
            try {
                configFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileDownloader.getInstance().download(exportExcelDO.file_url, configFile, new ExportDownloadListener(this));
    }
}
