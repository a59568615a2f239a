/*
 * Exports the nearby-place search results to a spreadsheet and then uploads it. The export name
 * joins the keyword, location and distance texts with underscores. Each GaodeDO becomes one row
 * whose eight values follow the header order. The header is written first, then the rows go to
 * ExcelExporter with an UploadCallback, whose success starts ExcelUploadTask on AppExecutors.
 */
package app.listener2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.jallavio.cloud_keyuan.api.GaodeDO;
import com.jallavio.cloud_keyuan.ui.fragment.MapNearbyFragment;

import app.crm.ExcelExporter;
import app.util.AppExecutors;

public class GaodeExportTask implements Runnable{

    public final MapNearbyFragment fragment;
    public final List gaodeList;

    public GaodeExportTask(MapNearbyFragment mapNearbyFragment, List list) {
        this.fragment = mapNearbyFragment;
        this.gaodeList=list;
    }

    @Override
    public void run() {
        // For example, keyword "cafe", location "Downtown" and distance "5km" give
        // "cafe_Downtown_5km"; empty inputs leave bare underscores.
        String exportName = fragment.keywordInput.getText().toString() + "_" + fragment.selectLocationText
                .getText().toString() + "_" + fragment.selectDistanceText.getText().toString();
        String fileLocation = ExcelExporter.buildExportPath(exportName);

        List allRows = new ArrayList<>();
        //写表头
        String[] headers = {"公司名称", "电话", "地址", "类型", "省", "市", "区", "图片"};
        for (Object o : gaodeList) {
            // Every element must be a GaodeDO, or the cast throws ClassCastException.
            GaodeDO gaodeDO = GaodeDO.class.cast(o);
            // The values are added in the same order as the headers above; changing one list
            // without the other misaligns the columns.
            List singleRow = new ArrayList();
            singleRow.add(gaodeDO.name);
            singleRow.add(gaodeDO.tel);
            singleRow.add(gaodeDO.address);
            singleRow.add(gaodeDO.type);
            singleRow.add(gaodeDO.pname);
            singleRow.add(gaodeDO.cityname);
            singleRow.add(gaodeDO.adname);
            singleRow.add(gaodeDO.urls);
            allRows.add(singleRow);
        }
        //创建表头
        ExcelExporter.writeHeaderFile(fileLocation, headers);

        ExcelExporter.writeRowsFile(allRows, fileLocation, new UploadCallback(exportName));
    }

    //导出成功后在后台上传文件
    public class UploadCallback implements ExcelExporter.ExportCallback {

        /**
         * The outer task is exposed so ExcelUploadTask and ExportExcelCallback can reach the
         * fragment.
         */
        public final GaodeExportTask task = GaodeExportTask.this;
        private final String fileName;

        UploadCallback(String fileName) {
            this.fileName = fileName;
        }

        @Override
        public void onSuccess(File file) {
            // The upload runs off the caller's thread and sends the export name without its path,
            // along with the full list for the row count.
            AppExecutors.execute(new ExcelUploadTask(this,gaodeList,fileName,file));
        }

        @Override
        public void onError(String message) {
        }

    }
}
