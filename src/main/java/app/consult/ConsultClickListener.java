/*
 * Offers two ways to contact customer service when a view is tapped. The tap opens a dialog whose
 * positive button opens the dialer with the stored phone number. Its negative button copies that
 * same phone string to the clipboard, shows a toast and launches WeChat. The dialog and the dial
 * intent both run against the owning activity passed in at construction.
 */
package app.consult;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.privevia.user.ui.TuokeBannerDetailActivity;

import alert.AlertDialogBuilder;
import app.util.ClipboardHelper;
import app.util.ToastUtil;
import app.util.WeChatUtil;

/**
 * 咨询客服点击监听器
 * <p>显示选择对话框，支持电话咨询和微信咨询</p>
 */
public class ConsultClickListener implements View.OnClickListener {
    /** 所属Activity */
    public final TuokeBannerDetailActivity activity;
    /** 客服电话 */
    public final String phone;

    /**
     * 构造函数
     * @param activity 所属Activity
     * @param phone 客服电话
     */
    public ConsultClickListener(TuokeBannerDetailActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    /**
     * 点击事件处理方法
     * <p>显示包含电话咨询和微信咨询选项的选择对话框</p>
     * @param v 被点击的View
     */
    @Override
    public void onClick(View v) {
        AlertDialogBuilder builder = new AlertDialogBuilder(activity.self);
        builder.title = "咨询客服";
        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // ACTION_VIEW with a tel: URI opens the dialer with the number filled in rather
                // than placing the call.
                intent.setData(Uri.parse("tel:" + phone));
                activity.startActivity(intent);
            }
        };
        builder.positiveText = "电话咨询";
        builder.positiveListener = confirmListener;
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is closed before the toast, the copy and the WeChat launch. The
                // clipboard receives phone, the same value the call option dials.
                dialog.dismiss();

                ToastUtil.showCenterLongToast("微信号已复制, 请打开微信App添加好友");
                ClipboardHelper.copyToClipboard(activity.self, phone);
                WeChatUtil.openWeChat(activity.self);
            }
        };
        builder.negativeText = "微信咨询";
        builder.negativeListener = cancelListener;
        builder.show();
    }
}
