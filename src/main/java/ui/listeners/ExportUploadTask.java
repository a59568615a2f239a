/*
 * Uploads an exported spreadsheet along with the current user's id and phone, the row count, the
 * account name and the file name. The result goes to an ExportUploadCallback built with the same
 * export task and file.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.api.Api;

import java.io.File;
import java.util.List;
import java.util.Objects;

import app.crm.UserSession;
import app.util.WeChatUtil;

public final class ExportUploadTask implements Runnable {
    public final ExportTask callback;
    public final List rows;
    public final String fileName;
    public final File file;

    @Override
    public final void run() {
        ExportTask exportTask = this.callback;
        Objects.requireNonNull(exportTask);
        // Numbers are sent as strings: user id 7 and a list of 120 rows become "7" and "120".
        new Api().uploadExportExcel(UserSession.getCurrentUser().getId() + "", UserSession.getCurrentUser().getPhone(), this.rows.size() + "", WeChatUtil.getAccountName(exportTask.activity.activity), this.fileName, this.file, new ExportUploadCallback(exportTask, this.file));
    }

    public ExportUploadTask(ExportTask exportTask, List rows, String fileName, File file) {
        this.callback = exportTask;
        this.rows = rows;
        this.fileName = fileName;
        this.file = file;
    }
}
