/*
 * Dialog button handler for the mine page. It reads the "haoping_wechat" value from AppConfig,
 * copies it to the clipboard using the fragment's context, and then shows a long centered toast
 * confirming the copy.
 */
package app.listener2;

import android.content.DialogInterface;

import com.jallavio.cloud_keyuan.ui.fragment.MineFragment;

import config.AppConfig;
import app.util.ClipboardHelper;
import app.util.ToastUtil;

public class CopyWechatDialogListener implements DialogInterface.OnClickListener {
    public final MineFragment mineFragment;

    public CopyWechatDialogListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String wechat = AppConfig.getString("haoping_wechat");
        ClipboardHelper.copyToClipboard(mineFragment.getContext(), wechat);
        ToastUtil.showCenterLongToast("已复制微信号，请打开微信添加好友");
    }
}
