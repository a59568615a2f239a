/*
 * Dialog button handler on the mine page. It dismisses the dialog, builds share text with
 * WeChatUtil.getShareText, and passes it with the fragment's context to Logger.share.
 */
package app.listener2;

import android.content.DialogInterface;

import com.jallavio.cloud_keyuan.ui.fragment.MineFragment;

import common.Logger;
import app.util.WeChatUtil;

public class MineShareDialogListener implements DialogInterface.OnClickListener {
    public final MineFragment mineFragment;

    public MineShareDialogListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Logger.share(mineFragment.getContext(), WeChatUtil.getShareText(mineFragment.getContext()));
    }
}
