/*
 * Writes the given results to a spreadsheet file on the QuanguoActivity screen, one text row per
 * result. It writes the header before the rows, and the export callback then either reports the
 * error or passes the file to an upload task.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.api.GaodeDO;
import com.jallavio.cloud_keyuan.ui.QuanguoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.crm.ExcelExporter;
import app.util.AppExecutors;
import app.util.ToastUtil;

public class ExportTask implements Runnable {
    public final QuanguoActivity activity;
    /**
     * Raw list: each element must be a GaodeDO, or the cast in run throws ClassCastException.
     */
    public final List rows;

    public ExportTask(QuanguoActivity activity, List rows) {
        this.activity = activity;
        this.rows = rows;
    }

    @Override
    public void run() {
        // Builds the file name from the selected city and the keyword. For example, city "A" and
        // keyword "B" give "A_B".
        String fileName = activity.selectCityView.getText().toString() + "_" + activity.keywordInput.getText().toString();
        final String filePath = ExcelExporter.buildExportPath(fileName);
        List<List<String>> list = new ArrayList<>();
        // The column order here must match the order in which each row's fields are added below.
        String[] headers = {"公司名称", "电话", "地址", "类型", "省", "市", "区", "图片"};
        for (Object t : this.rows) {
            GaodeDO gaodeDO = (GaodeDO) t;
            List rowList = new ArrayList();
            rowList.add(gaodeDO.name);
            rowList.add(gaodeDO.tel);
            rowList.add(gaodeDO.address);
            rowList.add(gaodeDO.type);
            rowList.add(gaodeDO.pname);
            rowList.add(gaodeDO.cityname);
            rowList.add(gaodeDO.adname);
            rowList.add(gaodeDO.urls);
            list.add(rowList);
        }

        ExcelExporter.writeHeaderFile(filePath, headers);
        ExcelExporter.writeRowsFile(list, filePath, new ExcelExporter.ExportCallback() {

            @Override
            public void onError(String msg) {
                // Only the failure path dismisses the progress dialog here. On success it stays
                // open until the upload callback closes it.
                activity.progressDialog.dismiss();
                ToastUtil.showCenterLongToast(msg);
            }

            @Override
            public void onSuccess(File file) {
                // 成功后上传至服务器
                AppExecutors.execute(new ExportUploadTask(ExportTask.this, rows, fileName, file));
            }
        });
    }

}
