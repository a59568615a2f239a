/*
 * Starts RecordPlayerDialog's playback once the MediaPlayer is prepared, then hands the player's
 * audio session id to the dialog's visualize view.
 */
package app.dialog2;

import android.media.MediaPlayer;
import android.util.Log;

import com.zjy.audiovisualize.view.AudioVisualizeView;

import java.util.Objects;

public class VisualizerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final RecordPlayerDialog recordDialog;

    public VisualizerPreparedListener(RecordPlayerDialog recordDialog) {
        this.recordDialog = recordDialog;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        int audioSessionId = mp.getAudioSessionId();
        mp.start();
        AudioVisualizeView view = this.recordDialog.visualizeView;
        Objects.requireNonNull(view);

        // A visualizer failure is only logged under the AudioVisualize tag; playback has already
        // started and continues.
        try {
            view.q.setAudioSessionId(audioSessionId);
        } catch (Exception e) {
            Log.e("AudioVisualize", e.getMessage());
        }
    }
}
