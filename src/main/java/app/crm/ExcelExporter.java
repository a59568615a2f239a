package app.crm;

import android.text.TextUtils;

import com.amap.api.col._3nl.k5_2;
import com.jallavio.cloud_keyuan.app.MyApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import jxl.write.WriteException;
import jxl.write.biff.JxlWriteException;
import o8.w2_2;

/**
 * Writes .xls exports in two passes. A header pass creates the file, then a row pass rewrites it
 * with the rows added. Formats are shared between the passes through static fields.
 */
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
        try {
            n8.l_2.b fontName = n8.l_2.p;
            n8.l_2.a_2 boldStyle = n8.l_2.r;
            l8.k_2 underline = l8.k_2.c;
            l8.e colour = l8.e.d;
            l8.j_2 script = l8.j_2.c;
            // writeRowsFile uses noteFormat from here, so this method must have run before rows
            // are written.
            titleFont = new n8.l_2(fontName, 14,
                    boldStyle, false,
                    underline, colour, script);
            // 修改标题字体颜色，只读字体不允许修改
            int titleColour = l8.e.j.a;
            boolean fontRead = titleFont.m;
            if (fontRead) {
                throw new JxlWriteException(JxlWriteException.a);
            }
            k5_2.w(!fontRead);
            titleFont.d = titleColour;
            titleFormat = new n8.k_2(titleFont);
            titleFormat.x(l8.a_2.d); // 设置对齐方式
            l8.b border = l8.b.b;
            l8.c_2 borderStyle = l8.c_2.e;
            titleFormat.z(border, borderStyle);
            titleFormat.y(l8.e.i);


            bodyFont = new n8.l_2(fontName, 10,
                    boldStyle, false,
                    underline, colour, script);
            bodyFormat = new n8.k_2(bodyFont);
            bodyFormat.x(l8.a_2.d); // 设置对齐方式
            bodyFormat.z(border, borderStyle);
            bodyFormat.y(l8.e.l);

            noteFont = new n8.l_2(fontName, 10,
                    n8.l_2.q, false,
                    underline, colour, script);
            noteFormat = new n8.k_2(noteFont);
            noteFormat.x(l8.a_2.d); // 设置对齐方式
            noteFormat.z(border, borderStyle);
        } catch (WriteException e) {
            e.printStackTrace();
        }

        w2_2 workbook = null;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                // The result of createNewFile is not checked; the output stream below creates or
                // truncates the file either way.
                file.createNewFile();
            }
            f8.t_2 ws = new f8.t_2();
            FileOutputStream o = new FileOutputStream(file);
            workbook = new w2_2(o, true, ws);
            n8.o_2 sheet = workbook.f("Sheet1", 0, true);

            // With an empty titleArr, A1 keeps the file path.
            String line = filePath;
            n8.f_2 datacell = new n8.f_2(0, 0, line, titleFormat);
            sheet.a(datacell);

            for (int h = 0; h < titleArr.length; h += 1) {
                datacell = new n8.f_2(h, 0, titleArr[h],
                        bodyFormat);
                sheet.a(datacell);
            }
            sheet.b(0, 360); // 设置标题行的行高
            workbook.k();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (workbook != null) {
                try {
                    workbook.e();
                } catch (Exception e1) {
                    e1.printStackTrace();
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
        // Null or empty rows return at once and call neither callback method, so the file keeps
        // only the header row.
        if (rows == null || rows.size() <= 0) {
            return;
        }

        w2_2 workbook = null;
        InputStream in = null;
        try {
            f8.t_2 ws = new f8.t_2();
            ws.n = "UTF-8";

            File file = new File(filePath);
            in = new FileInputStream(file);

            // 读取已有工作簿并创建可写副本
            f8.t_2 settings = new f8.t_2();
            jxl.read.biff.g_2 wb = new jxl.read.biff.g_2(new jxl.read.biff.c_2(in, settings), settings);
            wb.f();

            f8.t_2 wbSetting = new f8.t_2();
            // Opening a FileOutputStream truncates the file, so this must stay after the existing
            // workbook has been built from the input stream.
            FileOutputStream o = new FileOutputStream(file);
            workbook = new w2_2(o, wb, true, wbSetting);

            // 获取第一个工作表
            n8.o_2 sheet = workbook.i(0);

            // 将数据添加到工作表中
            for (int j = 0; j < rows.size(); j++) {
                List<String> list = rows.get(j);
                for (int i = 0; i < list.size(); i++) {
                    // Row j goes to sheet row j + 1 because row 0 holds the headers.
                    n8.f_2 datacell = new n8.f_2(i, j + 1, list
                            .get(i), noteFormat);
                    sheet.a(datacell);
                    // Column width is twice the text length plus 10: 16 for "abc", and 10 for
                    // empty or null text. Each row sets it again, so the last row's text decides.
                    sheet.d(i, (!TextUtils.isEmpty(list
                            .get(i)) ? list
                            .get(i).length() : 0) * 2 + 10);
                }
                // Data rows use height 350, the header row 360.
                sheet.b(j + 1, 350);
            }
            workbook.k();
            // onSuccess runs on the calling thread; ExcelExportTask is what moves it to the UI
            // thread.
            callback.onSuccess(file);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(e.getMessage());
        } finally {
            if (workbook != null) {
                try {
                    workbook.e();
                } catch (Exception e1) {
                    e1.printStackTrace();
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

    public static n8.k_2 bodyFormat;
    public static n8.k_2 titleFormat;
    public static n8.k_2 noteFormat;
    public static n8.l_2 bodyFont;
    public static n8.l_2 titleFont;
    public static n8.l_2 noteFont;

    /**
     * Builds <files dir>/xls/<subjectStr>__<current millis>.xls and creates the xls directory if
     * it is missing. For example, "客户" gives .../xls/客户__<millis>.xls.
     */
    public static String buildExportPath(String subjectStr) {
        // 获取文件操作文件的路径
        String exportFileDir = MyApp.appContext.getFilesDir()
                .getAbsolutePath()
                + File.separator + "xls" + File.separator;

        File destDir = new File(exportFileDir);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }

        exportFileDir += subjectStr  + "__" + System.currentTimeMillis() + ".xls";
        return exportFileDir;
    }

}
