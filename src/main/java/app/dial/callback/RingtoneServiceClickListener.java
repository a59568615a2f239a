package app.dial.callback;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jallavio.cloud_keyuan.ui.task.DialBackStep03Activity;

import config.AppConfig;

/**
 * 办理彩铃: opens the dialer with the service number, which sets up the ring-back tone.
 */
public class RingtoneServiceClickListener implements View.OnClickListener {
    private final DialBackStep03Activity activity;

    public RingtoneServiceClickListener(DialBackStep03Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(AppConfig.getServicePhone())));
        activity.startActivity(intent);
    }
}
