/*
 * Opens the activity's tip dialog when the bound view is long-pressed.
 */
package app.share;

import android.view.View;

import com.privevia.user.share.SharePosterActivity;

public class SharePosterLongClickListener implements View.OnLongClickListener {
    
    public final SharePosterActivity activity;

    public SharePosterLongClickListener(SharePosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.showTipDialog();
        // Returning true consumes the long press, so no click is sent after it.
        return true;
    }

}
