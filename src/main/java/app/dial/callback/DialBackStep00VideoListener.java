/*
 * Click handler that starts VideoPlayActivity with the intro video's address in the "extra_url"
 * extra, so the player opens over the intro screen.
 */
package app.dial.callback;

import android.view.View;
import android.content.Intent;

import com.privevia.biz_base.ui.VideoPlayActivity;

import com.jallavio.cloud_keyuan.ui.task.DialBackStep00Activity;

/**
 * Plays the dial-back introduction video.
 */
public class DialBackStep00VideoListener implements View.OnClickListener {
    /** The introduction video. */
    public static final String VIDEO_URL = "http://files.example/AppData/AutoDial/upload/dial_back_intro.mp4";

    /**
     * Used only as the Context that builds the Intent and starts the player.
     */
    private final DialBackStep00Activity activity;

    public DialBackStep00VideoListener(DialBackStep00Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        // Only the address is passed; no task id goes to the player.
        intent.putExtra("extra_url", VIDEO_URL);
        activity.startActivity(intent);
    }
}
