package app.dial.callback;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jallavio.cloud_keyuan.ui.task.DialBackStep02Activity;

import config.AppConfig;
import app.crm.DensityUtil;

/**
 * 设置振铃: opens the dialer with the carrier code that forwards calls unanswered after the call limit to the service number.
 */
public class DialBackStep02DialListener implements View.OnClickListener {
    private final DialBackStep02Activity activity;

    public DialBackStep02DialListener(DialBackStep02Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode("**61*" + AppConfig.getServicePhone() + "**" + DensityUtil.getCallLimitSeconds() + "#")));
        activity.startActivity(intent);
    }
}
