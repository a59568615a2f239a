/*
 * On tap, shows an alert with the given title and message, plus two actions on the phone value.
 * The first copies the value to the clipboard, toasts that the chat ID was copied and opens the
 * chat app through WeChatUtil.openWeChat. The second opens the dialer with the value as a tel:
 * number. The same string serves as both the chat ID and the phone number.
 */
package ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jallavio.cloud_keyuan.ui.HomeActivity;

import alert.AlertDialogBuilder;
import common.StringUtil;
import app.util.ClipboardHelper;
import app.util.ToastUtil;
import app.util.WeChatUtil;

/**
 * 联系人选项点击监听器
 */
public class ContactOptionsClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final String title;
    public final String message;
    public final String phone;
    
    public ContactOptionsClickListener(HomeActivity activity, String title, String message, String phone) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.phone = phone;
    }
    
    @Override
    public void onClick(View v) {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity.homeActivity);
        alertDialogBuilder.title = title;
        alertDialogBuilder.message = message;

        alertDialogBuilder.firstButtonText = "复制微信";
        alertDialogBuilder.firstButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The alert closes before copying, so the toast and the app switch happen with the
                // dialog already gone.
                dialog.dismiss();
                ClipboardHelper.copyToClipboard(activity.homeActivity, phone);
                ToastUtil.showCenterLongToast("微信号已复制，请打开微信APP进行添加好友");
                WeChatUtil.openWeChat(activity.homeActivity);
            }
        };

        alertDialogBuilder.secondButtonText = "拨打电话";
        alertDialogBuilder.secondButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(StringUtil.builder("tel:").append(phone).toString()));
                activity.startActivity(intent);
            }
        };
        alertDialogBuilder.show();
    }
}
