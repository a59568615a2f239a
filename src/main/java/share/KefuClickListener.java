package share;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.privevia.user.share.ShareAppFragment;

/**
 * The 客服 icon of the share screen: opens the dialer with the service phone.
 */
public class KefuClickListener implements View.OnClickListener {

    public final ShareAppFragment fragment;

    public KefuClickListener(ShareAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent dialIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + ShareAppFragment.SERVICE_PHONE));
        fragment.startActivity(dialIntent);
    }
}
