/*
 * Builds a single-sheet .xls file with the jxl library in two passes: writeHeaderFile creates the
 * file and writes a styled header row, and writeRowsFile reads it back, copies it into a writable
 * workbook and appends the data rows beneath. The cell formats live in static fields that
 * writeHeaderFile fills, so it must run before writeRowsFile in the same process. buildExportPath
 * supplies a timestamped file name under the app's private files directory.
 */
package app.crm;

import android.text.TextUtils;

import com.jallavio.cloud_keyuan.app.MyApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import jxl.write.WriteException;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.ScriptStyle;
import jxl.format.UnderlineStyle;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class ExcelExporter {

    /**
     * 导出进度监听器
     */
    public interface ExportCallback {
        /**
         * 导出成功的回调方法。
         *
         * @param file 导出成功的文件对象。
         */
        void onSuccess(File file);

        /**
         * 导出错误的回调方法。
         *
         * @param errMsg 错误信息。
         */
        void onError(String errMsg);
    }

    /**
     * 初始化标题、表头和内容的格式，创建 excel 文件并在第一行写入表头。
     * A1 先写入文件路径，随后被第一个表头覆盖。
     *
     * @param filePath 文件路径
     * @param titleArr 表头数组
     */
    static public void writeHeaderFile(String filePath, String[] titleArr) {
        // Rebuilds all three fonts and formats on every call, overwriting the shared static
        // fields; the title format goes to A1, the body format to the header cells, and the note
        // format to data rows.
        try {
            WritableFont.FontName fontName = WritableFont.ARIAL;
            UnderlineStyle underline = UnderlineStyle.NO_UNDERLINE;
            Colour colour = Colour.BLACK;
            ScriptStyle script = ScriptStyle.NORMAL_SCRIPT;
            titleFont = new WritableFont(fontName, 14,
                    WritableFont.BOLD, false,
                    underline, colour, script);
            // 修改标题字体颜色，只读字体不允许修改
            titleFont.setColour(Colour.LIGHT_BLUE);
            titleFormat = new WritableCellFormat(titleFont);
            titleFormat.setAlignment(Alignment.CENTRE); // 设置对齐方式
            Border border = Border.ALL;
            BorderLineStyle borderStyle = BorderLineStyle.THIN;
            titleFormat.setBorder(border, borderStyle);
            titleFormat.setBackground(Colour.VERY_LIGHT_YELLOW);


            bodyFont = new WritableFont(fontName, 10,
                    WritableFont.BOLD, false,
                    underline, colour, script);
            bodyFormat = new WritableCellFormat(bodyFont);
            bodyFormat.setAlignment(Alignment.CENTRE); // 设置对齐方式
            bodyFormat.setBorder(border, borderStyle);
            bodyFormat.setBackground(Colour.GRAY_25);

            noteFont = new WritableFont(fontName, 10,
                    WritableFont.NO_BOLD, false,
                    underline, colour, script);
            noteFormat = new WritableCellFormat(noteFont);
            noteFormat.setAlignment(Alignment.CENTRE); // 设置对齐方式
            noteFormat.setBorder(border, borderStyle);
        } catch (WriteException e) {
            e.printStackTrace();
        }

        WritableWorkbook workbook = null;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            WorkbookSettings ws = new WorkbookSettings();
            // Opening the stream creates or truncates the file, so a second call replaces any
            // earlier export at the same path instead of appending.
            FileOutputStream out = new FileOutputStream(file);
            workbook = Workbook.createWorkbook(out, ws);
            WritableSheet sheet = workbook.createSheet("Sheet1", 0);

            Label datacell = new Label(0, 0, filePath, titleFormat);
            sheet.addCell(datacell);

            // Header cell h goes to column h of row 0; an empty titleArr leaves the file path in
            // A1.
            for (int h = 0; h < titleArr.length; h += 1) {
                datacell = new Label(h, 0, titleArr[h],
                        bodyFormat);
                sheet.addCell(datacell);
            }
            sheet.setRowView(0, 360); // 设置标题行的行高
            workbook.write();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 在表头之后逐行写入 rows，使用内容格式，并按文字长度调整列宽
     *
     * @param rows     要写入的行数据
     * @param filePath 文件路径
     * @param callback 结果回调
     */
    public static void writeRowsFile(List<List<String>> rows, String filePath, ExportCallback callback) {
        // Null or empty rows return before the file is touched, and neither callback method is
        // called in that case.
        if (rows == null || rows.size() <= 0) {
            return;
        }

        WritableWorkbook workbook = null;
        InputStream in = null;
        try {
            WorkbookSettings ws = new WorkbookSettings();
            ws.setEncoding("UTF-8");

            File file = new File(filePath);
            in = new FileInputStream(file);

            // 读取已有工作簿并创建可写副本
            WorkbookSettings settings = new WorkbookSettings();
            // The existing workbook is read from the input stream before the output stream below
            // is opened, because opening that stream truncates the same file.
            Workbook wb = Workbook.getWorkbook(in, settings);

            WorkbookSettings wbSetting = new WorkbookSettings();
            FileOutputStream out = new FileOutputStream(file);
            workbook = Workbook.createWorkbook(out, wb, wbSetting);

            // 获取第一个工作表
            WritableSheet sheet = workbook.getSheet(0);

            // 将数据添加到工作表中
            for (int j = 0; j < rows.size(); j++) {
                // Row j of the input lands on sheet row j + 1, leaving row 0 to the header; a
                // shorter row leaves its trailing cells empty.
                List<String> list = rows.get(j);
                for (int i = 0; i < list.size(); i++) {
                    Label datacell = new Label(i, j + 1, list
                            .get(i), noteFormat);
                    sheet.addCell(datacell);
                    // Width is twice the text length plus 10, so "abcd" gives 18 and an empty or
                    // null value gives 10; because it is reset for every cell, the last row's
                    // value decides each column's final width.
                    sheet.setColumnView(i, (!TextUtils.isEmpty(list
                            .get(i)) ? list
                            .get(i).length() : 0) * 2 + 10);
                }
                sheet.setRowView(j + 1, 350);
            }
            workbook.write();
            // onSuccess runs before the finally block closes the workbook and input stream; any
            // exception up to here goes to onError with its message instead.
            callback.onSuccess(file);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(e.getMessage());
        } finally {
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shared cell styles set by writeHeaderFile and read by writeRowsFile; they are null until the
     * header pass has run.
     */
    public static WritableCellFormat bodyFormat;
    public static WritableCellFormat titleFormat;
    public static WritableCellFormat noteFormat;
    public static WritableFont bodyFont;
    public static WritableFont titleFont;
    public static WritableFont noteFont;

    public static String buildExportPath(String subjectStr) {
        // 获取文件操作文件的路径
        String exportFileDir = MyApp.appContext.getFilesDir()
                .getAbsolutePath()
                + File.separator + "xls" + File.separator;

        // Creates the xls directory on demand so the later FileOutputStream has a parent directory
        // to write into.
        File destDir = new File(exportFileDir);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }

        // The millisecond timestamp separates exports of the same subject made at different times,
        // e.g. subject "客户" becomes <files dir>/xls/客户__<millis>.xls.
        exportFileDir += subjectStr  + "__" + System.currentTimeMillis() + ".xls";
        return exportFileDir;
    }

}
