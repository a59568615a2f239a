/*
 * Closes RecordPlayerDialog when the player reports an error, letting onStop release it.
 */
package app.dialog2;

import android.media.MediaPlayer;

import java.util.Objects;

public class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final RecordPlayerDialog recordDialog;

    public PlayerErrorListener(RecordPlayerDialog recordDialog) {
        this.recordDialog = recordDialog;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        this.recordDialog.dismiss();
        RecordPlayerDialog.PlayerListener listener = this.recordDialog.listener;
        if (listener != null) {
            Objects.requireNonNull(listener);
        }

        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
