package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jallavio.cloud_keyuan.api.GongxuDO;
import com.jallavio.cloud_keyuan.ui.GongxuDetailActivity;

/**
 * 供需详情的拨打按钮: opens the dialer with the post's phone number filled in.
 */
public class CallPhoneClickListener implements View.OnClickListener {

    /** The detail screen. */
    public final GongxuDetailActivity activity;
    /** The post whose phone is dialled. */
    public final GongxuDO gongxu;

    /** Dials the post's phone from the detail screen. */
    public CallPhoneClickListener(GongxuDetailActivity activity, GongxuDO gongxu) {
        this.activity = activity;
        this.gongxu = gongxu;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + gongxu.phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
