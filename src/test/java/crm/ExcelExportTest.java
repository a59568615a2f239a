/*
 * Runs ExcelExportTask on its own with a two-column header and two records, and then opens the
 * .xls it reports with jxl to check where the cells landed. The callback's file is the only link
 * between the export and the checks. Reading the sheet back, rather than trusting onSuccess,
 * proves the file holds the header row and then one row per record.
 */
package crm;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.jallavio.cloud_keyuan.app.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.crm.ExcelExportTask;
import app.crm.ExcelExporter;
import jxl.Sheet;
import jxl.Workbook;

/**
 * Local Excel export (job 22): the header row, then one row per record, in a real .xls under files/xls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExcelExportTest {

    @Test
    public void exportWritesHeaderAndRows() throws Exception {
        // Stored before buildExportPath and the task run, so the exporter code that follows sees
        // the Robolectric application in this shared static.
        MyApp.appContext = RuntimeEnvironment.getApplication();
        String path = ExcelExporter.buildExportPath("客户");
        List<List<String>> rows = Arrays.asList(Arrays.asList("张三", "13800000001"), Arrays.asList("李四", "13800000002"));
        // A one-slot array lets the anonymous callback hand the file out, since a captured local
        // must stay effectively final.
        File[] written = {null};
        new ExcelExportTask(path, new String[]{"名称", "电话"}, rows, new ExcelExporter.ExportCallback() {
            @Override
            public void onSuccess(File file) {
                written[0] = file;
            }

            @Override
            public void onError(String errMsg) {
                // Turns any export failure into a test failure carrying the exporter's own
                // message.
                throw new AssertionError(errMsg);
            }
        }).run();
        // The file may be delivered after run() returns, so the test polls until onSuccess has
        // filled the slot.
        CrmTestBase.waitFor(() -> written[0] != null);
        Sheet sheet = Workbook.getWorkbook(written[0]).getSheet(0);
        assertEquals("名称", sheet.getCell(0, 0).getContents());
        // jxl's getCell takes the column first, then the row: row 0 is the header and row 2 the
        // second record, so column 1 there is that record's phone.
        assertEquals("13800000002", sheet.getCell(1, 2).getContents());
        // One header row plus two records gives 3.
        assertEquals(3, sheet.getRows());
    }
}
