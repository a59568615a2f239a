/*
 * Receives the result of the export-file upload for the map-nearby screen. On failure it shows the
 * server message as a toast and closes the fragment's loading dialog. On success it opens a share
 * of the local file and then closes the dialog.
 */
package app.listener2;

import android.content.Context;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.ExportExcelDO;
import com.jallavio.cloud_keyuan.ui.fragment.MapNearbyFragment;

import java.io.File;

import app.util.ShareUtil;
import app.util.ToastUtil;

public class ExportExcelCallback implements Api.Callback {

    public final GaodeExportTask.UploadCallback owner;
    public final File file;

    public ExportExcelCallback(GaodeExportTask.UploadCallback onSuccess, File file) {
        this.owner = onSuccess;
        this.file = file;
    }

    @Override
    public void onFial(int errCode, String errMsg) {
        ToastUtil.showCenterLongToast(errMsg);
        // The fragment is reached through the owning UploadCallback's outer GaodeExportTask.
        MapNearbyFragment fragment = this.owner.task.fragment;
        fragment.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(Object o) {
        ExportExcelDO exportExcelDO = (ExportExcelDO) o;
        MapNearbyFragment fragment = this.owner.task.fragment;
        Context context = fragment.getContext();
        String path = this.file.getAbsolutePath();
        // The local file that was uploaded is shared, not anything from the server reply.
        ShareUtil.shareFile(context,this.file,path);
        fragment.loadingDialog.dismiss();
    }
}
