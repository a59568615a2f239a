/*
 * Runs on a background executor after the export file is written and uploads it with the current
 * user's details. It reaches the map fragment's context through the chain onSuccess.task.fragment,
 * and it hands the result to ExportExcelCallback, which shares the file and closes the loading
 * dialog.
 */
package app.listener2;

import java.io.File;
import java.util.List;

import com.jallavio.cloud_keyuan.api.Api;

import app.crm.UserSession;
import app.util.WeChatUtil;

public final class ExcelUploadTask implements Runnable {

    public final GaodeExportTask.UploadCallback onSuccess;
    public final List rows;
    public final String fileName;
    public final File file;

    @Override
    public final void run() {
        GaodeExportTask.UploadCallback onSuccess = this.onSuccess;

        Api api = new Api();
        // Id and phone come from UserSession's user info, which must be available here.
        int id = UserSession.getUserInfo().getId();
        String phone = UserSession.getUserInfo().getPhone();
        // The row count is sent as text; for example, 25 exported rows give "25".
        int total = rows.size();
        String deviceId = WeChatUtil.getDeviceId(onSuccess.task.fragment.getContext());
        api.uploadExportExcel(String.valueOf(id), phone, String.valueOf(total), deviceId, this.fileName, this.file,
                new ExportExcelCallback(onSuccess,file));
    }

    public ExcelUploadTask(GaodeExportTask.UploadCallback onSuccess, List rows, String fileName, File file) {
        this.onSuccess = onSuccess;
        this.rows = rows;
        this.fileName = fileName;
        this.file = file;
    }

}
