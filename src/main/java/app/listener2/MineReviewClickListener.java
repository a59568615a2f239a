package app.listener2;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.fragment.MineFragment;

import config.AppConfig;
import alert.AlertDialogBuilder;

/**
 * Shows a dialog offering membership in return for a positive review. The message text comes from
 * AppConfig under "haoping_desc". The cancel button opens contact through
 * CopyWechatDialogListener, and the confirm button goes on to GoReviewListener. All fields are set
 * on the builder before show().
 */
public class MineReviewClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public MineReviewClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onClick(View view) {
        AlertDialogBuilder builder = new AlertDialogBuilder(fragment.getContext());
        builder.title = "好评置换会员";
        builder.message = AppConfig.getString("haoping_desc");
        CopyWechatDialogListener contactListener = new CopyWechatDialogListener(fragment);
        builder.cancelText = "联系客服";
        builder.cancelListener = contactListener;
        GoReviewListener reviewListener = new GoReviewListener(fragment);
        builder.confirmText = "去好评";
        builder.confirmListener = reviewListener;
        builder.show();
    }
}
