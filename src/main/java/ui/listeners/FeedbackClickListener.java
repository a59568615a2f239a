/*
 * Opens the feedback screen from settings when a user is logged in; otherwise it shows the login
 * flow.
 */
package ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.privevia.user.feedback.FeedbackActivity;
import com.jallavio.cloud_keyuan.ui.SettingActivity;

import app.crm.UserSession;
import app.util.ToastUtil;

public class FeedbackClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public FeedbackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 意见反馈
        if (UserSession.isLogin()) {
            Context context = activity.self;
            // Checks the login state a second time. If it changed after the outer check, the user
            // gets a "please log in first" toast instead of the screen.
            if (!UserSession.isLogin()) {
                ToastUtil.showLongToast("请先登录");
            } else {
                context.startActivity(new Intent(context, FeedbackActivity.class));
            }
        } else {
            UserSession.showLogin(activity.self, null);
        }
    }
}
