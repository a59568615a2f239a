/*
 * Opens the system chooser to send a file with the Excel MIME type under the given title.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * @Description: 分享工具类
 */
public class ShareUtil {

    /**
     * 分享文件
     */
    public static void shareFile(Context context, File file,String shareTitle) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        Uri uri;
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
            //如果android 24即7.0以上，FileProvider中配置的authority
            uri = FileProvider.getUriForFile(context, WeChatUtil.getAppId(context) + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else{
            uri = Uri.fromFile(file);
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("application/vnd.ms-excel");
        context.startActivity(Intent.createChooser(intent, shareTitle));//分享信息
    }
}
