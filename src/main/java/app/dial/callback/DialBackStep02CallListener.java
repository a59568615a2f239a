package app.dial.callback;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jallavio.cloud_keyuan.ui.task.DialBackStep02Activity;


/**
 * 删除振铃: opens the dialer with the carrier code that cancels the forwarding of unanswered calls.
 */
public class DialBackStep02CallListener implements View.OnClickListener {
    private final DialBackStep02Activity activity;

    public DialBackStep02CallListener(DialBackStep02Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode("##61#")));
        activity.startActivity(intent);
    }
}
