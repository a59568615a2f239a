/*
 * Plays the video path or URL from the "extra_url" extra full screen. A loading dialog stays up
 * from the start until the player is prepared or reports an error. An empty or missing path closes
 * the activity before playback begins.
 */
package com.privevia.biz_base.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavio.cloud_keyuan.R;

import app.util.StatusBarUtil;

import dialog.LoadingDialog;

public class VideoPlayActivity extends AppCompatActivity {

    public static final int INITIAL_VALUE = 0;

    private LoadingDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_p);

        StatusBarUtil.makeStatusBarTransparent(this);

        dialog = new LoadingDialog(this);
        dialog.setMessage("加载中，请稍等");

        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        String path = getIntent().getStringExtra("extra_url");
        // Checked after the dialog is created but before it is shown, so finishing here leaves
        // nothing on screen and onDestroy still finds a dialog to dismiss.
        if (TextUtils.isEmpty(path)){
            finish();
            return;
        }
        videoView.setVideoPath(path);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                dialog.dismiss();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                dialog.dismiss();
                // Returning false leaves VideoView's own error handling in place once the dialog
                // is closed.
                return false;
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });
        // VideoView holds the start request until preparation completes, so calling it before
        // onPrepared is allowed.
        videoView.start();

        dialog.show();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
