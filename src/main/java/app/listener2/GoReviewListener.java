package app.listener2;

import android.content.Context;
import android.content.DialogInterface;

import com.jallavio.cloud_keyuan.ui.fragment.MineFragment;

import app.util.WeChatUtil;
import common.Logger;

/**
 * "去好评" of the review-for-VIP dialog: closes the dialog and opens this app's page in the app
 * store, where the review is written.
 */
public class GoReviewListener implements DialogInterface.OnClickListener {
    public final MineFragment mineFragment;

    public GoReviewListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Context context = mineFragment.getContext();
        Logger.openStore(context, WeChatUtil.getAppPackage(context));
    }
}
