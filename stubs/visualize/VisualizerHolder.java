package visualize;

import android.media.audiofx.Visualizer;

import com.zjy.audiovisualize.view.AudioVisualizeView;

/**
 * Stand-in: the capture part of the audio visualizer library. It attaches an Android
 * {@link Visualizer} to an audio session and hands each FFT capture to its view.
 */
public class VisualizerHolder {
    /** The attached visualizer, null until a session is set; the caller releases it. */
    public Visualizer visualizer;
    private final AudioVisualizeView view;

    public VisualizerHolder(AudioVisualizeView view) {
        this.view = view;
    }

    /** Attaches to the audio session and starts capturing its spectrum. */
    public void setAudioSessionId(int audioSessionId) {
        if (visualizer != null) {
            visualizer.release();
        }
        visualizer = new Visualizer(audioSessionId);
        visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[0]);
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer v, byte[] waveform, int samplingRate) {
            }

            @Override
            public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate) {
                view.setSpectrum(fft);
            }
        }, Visualizer.getMaxCaptureRate() / 2, false, true);
        visualizer.setEnabled(true);
    }
}
