/*
 * Background job that opens an .xls workbook with jxl and collects every cell on the first sheet
 * whose text starts with 1 or 0. On the UI thread it then hands the list to the
 * ExcelReceiveActivity behind the listener: it stores the list, shows the count, fills the adapter
 * and closes the loading dialog. Failures show the exception message as a long centred toast and
 * also close the dialog.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import com.jallavio.cloud_keyuan.ui.ExcelReceiveActivity;
import com.jallavio.cloud_keyuan.ui.ExcelReceiveHandler;

import common.Logger;

import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jxl.read.biff.BiffException;

/**
 * 读取号码任务
 */
public class ExcelReadTask implements Runnable {
    public final String filePath;

    public final ExcelSaveListener listener;

    /**
     * listener must be an ExcelReceiveHandler whose activity is set, because both UI callbacks
     * cast it; with a null listener the result is dropped and the dialog stays open.
     */
    public ExcelReadTask(String filePath, ExcelSaveListener listener){
        this.filePath = filePath;
        this.listener = listener;
    }

    @Override
    public void run() {
        List<String> phones = new ArrayList<>();
        try {
            File file = new File(filePath);
            WorkbookSettings ws = new WorkbookSettings();
            FileInputStream fin = new FileInputStream(file);
            Workbook wb;
            try{
                // The stream is closed before the exception is rethrown, so a bad file still
                // releases it; the outer catch then reports the error.
                wb = Workbook.getWorkbook(fin, ws);
            }catch (IOException | BiffException e){
                fin.close();
                throw e;
            }
            fin.close();
            //获取第一张工作表
            Sheet wk = wb.getSheet(0);
            //获取行数和列数
            int columns = wk.getColumns();
            int rows = wk.getRows();
            String cellStr;
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < columns; j++) {
                    // getCell takes column then row, so cells are scanned row by row, left to
                    // right; e.g. "123" and "name" in row 0 and "045" in row 1 yield [123, 045].
                    // Duplicates are kept.
                    cellStr = wk.getCell(j, i).getContents();
                    Logger.d("readPhoneFromExcel: "+cellStr);
                    if (!TextUtils.isEmpty(cellStr) && (cellStr.startsWith("1") || cellStr.startsWith("0"))){
                        phones.add(cellStr);
                    }
                }
            }
            //释放工作簿
            wb.close();
            AppExecutors.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        ExcelReceiveHandler handler = (ExcelReceiveHandler) listener;
                        ExcelReceiveActivity activity = handler.activity;
                        activity.phoneNumbers = phones;
                        activity.countView.setText(String.valueOf(phones.size()));
                        handler.activity.adapter.setDataList(phones);
                        handler.activity.loadingDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            Log.e("TAG", "readPhoneFromExcel: " + e.getMessage());
            e.printStackTrace();
            AppExecutors.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        String message = e.getMessage();
                        ExcelReceiveHandler handler = (ExcelReceiveHandler) listener;
                        ToastUtil.showCenterLongToast(message);
                        handler.activity.loadingDialog.dismiss();
                    }
                }
            });
        }
    }
}
