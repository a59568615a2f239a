/*
 * On each click, copies the phone number of the given GongxuDO to the clipboard, using the detail
 * activity as context. It also shows a centered toast confirming the copy.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.api.GongxuDO;
import com.jallavio.cloud_keyuan.ui.GongxuDetailActivity;

import app.util.ClipboardHelper;
import app.util.ToastUtil;

public class CopyPhoneClickListener implements View.OnClickListener{

    public final GongxuDetailActivity activity;
    public final GongxuDO gongxu;

    public CopyPhoneClickListener(GongxuDetailActivity activity, GongxuDO gdo) {
        this.activity = activity;
        this.gongxu = gdo;
    }

    @Override
    public void onClick(View view) {
        ToastUtil.showCenterLongToast("已复制");
        ClipboardHelper.copyToClipboard(activity, gongxu.phone);
    }
}
