package com.zjy.audiovisualize.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import visualize.VisualizerHolder;

/**
 * Stand-in: the audio visualizer view of an unserved library. It draws one bar per band of the
 * spectrum that its {@link VisualizerHolder} (field {@code q}) captures from a player's audio
 * session.
 */
public class AudioVisualizeView extends View {
    /** The capture of the player's session; the caller sets its session id. */
    public final VisualizerHolder q = new VisualizerHolder(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private byte[] spectrum = new byte[0];

    public AudioVisualizeView(Context context) {
        this(context, null);
    }

    public AudioVisualizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Colour of the bars. */
    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Takes a new FFT capture and redraws. */
    public void setSpectrum(byte[] fft) {
        spectrum = fft == null ? new byte[0] : fft;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int bands = spectrum.length / 2;
        if (bands == 0) {
            return;
        }
        float width = (float) getWidth() / bands;
        for (int i = 0; i < bands; i++) {
            float magnitude = (float) Math.hypot(spectrum[2 * i], spectrum[2 * i + 1]);
            float height = Math.min(getHeight(), magnitude / 128f * getHeight());
            canvas.drawRect(i * width, getHeight() - height, (i + 1) * width - 1, getHeight(), paint);
        }
    }
}
