package app.listener2;

import android.content.Context;
import android.content.DialogInterface;

import com.jallavio.cloud_keyuan.ui.fragment.MineFragment;

import common.Logger;

/**
 * "去好评" of the review-for-membership dialog: closes it and opens this app's store page, where
 * the user leaves the review.
 */
public class GoReviewListener implements DialogInterface.OnClickListener {

    /** The Mine tab that showed the dialog. */
    public final MineFragment fragment;

    /** A listener for the Mine tab. */
    public GoReviewListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Context context = fragment.getContext();
        Logger.openStore(context, context.getPackageName());
    }
}
