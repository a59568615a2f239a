/*
 * Click handler for the publish button on the supply-demand page. It logs the click, reads the
 * contact phone and the contact ID from AppConfig, and builds a two-button alert. The positive
 * button opens the dialer with that phone number. The negative button copies the contact ID to the
 * clipboard and shows a short toast.
 */
package app.listener2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jallavio.cloud_keyuan.ui.fragment.GongxuFragment;

import config.AppConfig;
import common.StringUtil;
import user.AppLogger;
import app.util.ClipboardHelper;
import app.util.ToastUtil;
import alert.AlertDialogBuilder;

public class GongxuPublishClickListener implements View.OnClickListener {
    public final GongxuFragment gongxuFragment;

    public GongxuPublishClickListener(GongxuFragment gongxuFragment) {
        this.gongxuFragment = gongxuFragment;
    }

    @Override
    public void onClick(View v) {
        AppLogger.log("点击了发布供需按钮");
        // Both values are read once per click and captured by the two button handlers below, so
        // they reflect the config at the moment the button was pressed.
        String phone = AppConfig.getContactPhone();
        String wechat = AppConfig.getContactWechat();
        AlertDialogBuilder builder = new AlertDialogBuilder(gongxuFragment.getContext());
        builder.title = "发布供需";
        builder.message = "免费发布供需信息，为会员用户提供了一个展示自己产品的广告位。有需要请联系我们！";
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // ACTION_DIAL only fills the dialer with the number, and the user still places the
                // call. A phone of "123" becomes the URI "tel:123".
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse(StringUtil.newBuilder("tel:").append(phone).toString()));
                gongxuFragment.startActivity(intent);
            }
        };
        builder.positiveText = "立即发布";
        builder.positiveListener = listener;
        DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The dialog is dismissed before the copy, matching the positive button's order.
                ClipboardHelper.copyToClipboard(gongxuFragment.getContext(), wechat);
                ToastUtil.showCenterShortToast("微信号已复制");
            }
        };
        builder.negativeText = "复制微信";
        builder.negativeListener = listener2;
        builder.show();
    }
}
