/*
 * Closes RecordPlayerDialog when playback reaches the end; the dismissal runs the dialog's onStop,
 * which stops and releases the player and its visualizer.
 */
package app.dialog2;

import android.media.MediaPlayer;

import java.util.Objects;

public class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final RecordPlayerDialog recordDialog;

    public PlayerCompletionListener(RecordPlayerDialog recordDialog) {
        this.recordDialog = recordDialog;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.recordDialog.dismiss();
        RecordPlayerDialog.PlayerListener listener = this.recordDialog.listener;
        if (listener != null) {
            Objects.requireNonNull(listener);
        }
    }
}
