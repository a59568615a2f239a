/*
 * Owns a background thread with its own looper, where all decoding happens. The constructor builds
 * the ZXing hints. run() prepares the looper, creates a DecodeHandler bound to it, releases the
 * latch and loops. getHandler() blocks on the latch so callers only receive the handler once it
 * exists.
 */
package scan.barcode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

public final class DecodeThread extends Thread {

    public final CaptureFragment captureFragment;
    public final Hashtable<DecodeHintType, Object> hints;
    public final CountDownLatch handlerLatch;
    public Handler handler;

    public DecodeThread(CaptureFragment activity, Vector<BarcodeFormat> decodeFormats, String characterSet, ResultPointCallback resultPointCallback) {
        captureFragment = activity;
        handlerLatch = new CountDownLatch(1);
        hints = new Hashtable<>(3);
        // A null or empty list falls back to all ten formats from BarcodeFormats: eight 1D
        // formats, QR and Data Matrix.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();
            decodeFormats.addAll(BarcodeFormats.oneDFormats);
            decodeFormats.addAll(BarcodeFormats.qrFormats);
            decodeFormats.addAll(BarcodeFormats.dataMatrixFormats);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // Hashtable rejects null values, so a null resultPointCallback makes this put throw
        // NullPointerException; the character set above is guarded by a null check for the same
        // reason.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    /**
     * Blocks until run() has counted down the latch. If the waiting thread is interrupted, the
     * wait ends early, and the returned handler may still be null.
     */
    public Handler getHandler() {
        try {
            handlerLatch.await();
        } catch (InterruptedException ignored) {
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(captureFragment, hints);
        handlerLatch.countDown();
        Looper.loop();
    }

}
