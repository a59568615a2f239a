/*
 * Plays the audio file at audioPath while an AudioVisualizeView draws it. onStart builds a
 * MediaPlayer and prepares it asynchronously; VisualizerPreparedListener then starts playback and
 * links the view. The completion or error listener dismisses the dialog. onStop releases the
 * visualizer and the player on every close, so each showing starts with a fresh player.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.jallavio.cloud_keyuan.R;
import com.zjy.audiovisualize.view.AudioVisualizeView;

import java.io.IOException;
import java.util.Objects;

import app.crm.DensityUtil;
import app.util.ToastUtil;
import visualize.VisualizerHolder;

public class RecordPlayerDialog extends Dialog {
    /**
     * Must be set before show, since onStart passes it to setDataSource.
     */
    public String audioPath;
    public MediaPlayer mediaPlayer;
    public AudioVisualizeView visualizeView;

    public RecordPlayerDialog.PlayerListener listener;

    public RecordPlayerDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_record_player);
        visualizeView = (AudioVisualizeView) findViewById(R.id.audio_visualize_view);
        visualizeView.setColor(Color.parseColor("#2EDDC0"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        // A failing setDataSource shows the exception message as a toast and leaves the dialog
        // open without playback.
        try {
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new VisualizerPreparedListener(this));
            mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
            mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showMessage(e.getMessage());
        }
    }

    @Override
    public void onStop() {
        VisualizerHolder holder = visualizeView.q;
        if (holder != null && holder.visualizer != null) {
            holder.visualizer.release();
        }

        if (mediaPlayer != null) {
            try {
                // stop throws IllegalStateException when the player never reached a playable
                // state, such as a close before preparing finished; it is caught so that release
                // still runs.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            // Cleared so the next onStart builds a new player instead of reusing a released one.
            mediaPlayer = null;
        }

        super.onStop();
    }

    public void show() {
        super.show();
        Window dialogWindow = this.getWindow();
        Objects.requireNonNull(dialogWindow);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = 17;
        lp.width = -1;
        lp.height = -2;
        this.getWindow().getDecorView().setPadding(DensityUtil.dip2px(24.0F), 0, DensityUtil.dip2px(24.0F), 0);
        this.getWindow().setAttributes(lp);
    }

    public interface PlayerListener {
    }
}
