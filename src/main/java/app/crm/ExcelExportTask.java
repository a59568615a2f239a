/*
 * Runs an export as one unit of work: it writes the header file, then appends the rows, and relays
 * the row writer's outcome to the caller's callback on the UI thread. rows must be a list of
 * string lists, as writeRowsFile expects.
 */
package app.crm;

import java.io.File;
import java.util.List;

import app.util.AppExecutors;

/**
 * 执行导出excel的任务
 */
public class ExcelExportTask implements Runnable {
    public final String filePath;
    public final List rows;
    public final ExcelExporter.ExportCallback callback;
    public final String[] headers;

    public ExcelExportTask(String filePath, String[] titleArr,
                           List rows, ExcelExporter.ExportCallback callback) {
        this.filePath = filePath;
        this.headers = titleArr;
        this.rows = rows;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Must run before the row write, which reopens the file created here and relies on the
        // cell formats this call initialises.
        ExcelExporter.writeHeaderFile(filePath, headers);
        ExcelExporter.writeRowsFile(rows, filePath, new ExcelExporter.ExportCallback() {
            @Override
            public void onSuccess(final File file) {
                AppExecutors.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(file);
                    }
                });
            }

            @Override
            public void onError(final String errMsg) {
                AppExecutors.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(errMsg);
                    }
                });

            }
        });

    }
}
