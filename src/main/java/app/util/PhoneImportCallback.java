/*
 * Permission callback for the Excel import. Once granted, it starts an ExcelReadTask for filePath
 * on AppExecutors.executor; if denied, it shows a long centred toast and closes the loading
 * dialog.
 */
package app.util;

import android.util.Log;

import com.jallavio.cloud_keyuan.ui.ExcelReceiveHandler;

import app.listener.PermissionCallback;

/**
 * 读取Excel号码的权限回调
 */
public class PhoneImportCallback implements PermissionCallback {
    public final String filePath;

    public final ExcelSaveListener listener;

    public PhoneImportCallback(String filePath, ExcelSaveListener listener) {
        this.filePath = filePath;
        this.listener = listener;
    }

    @Override
    public void onGranted() {
        Log.e("TAG", "readPhoneFromExcel: " + filePath);
        ExcelReadTask task = new ExcelReadTask(filePath, listener);
        AppExecutors.executor.execute(task);
    }

    @Override
    public void onDenied() {
        ToastUtil.showCenterLongToast("权限拒绝，无法获取文件数据");
        // As in ExcelReadTask, listener must be an ExcelReceiveHandler here.
        ExcelReceiveHandler handler = (ExcelReceiveHandler) listener;
        handler.activity.loadingDialog.dismiss();
    }
}
