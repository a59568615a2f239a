/*
 * Runs on the decode thread's looper and handles two message ids. For R.id.decode, it takes the
 * raw preview bytes, rotates the luminance plane a quarter turn, and crops it to the framing rect
 * scaled into preview coordinates. It then runs the multi-format reader over the crop. A hit goes
 * back to the capture fragment as R.id.decode_succeeded with a grayscale thumbnail; a miss goes
 * back as R.id.decode_failed. R.id.quit stops the looper, which ends the thread.
 */
package scan.barcode;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.jallavio.cloud_keyuan.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import java.util.Hashtable;

import camera.CameraConfiguration;
import camera.CameraManager;
import camera.PlanarYuvSource;
import common.StringUtil;

public final class DecodeHandler extends Handler {

    public static final String TAG = DecodeHandler.class.getSimpleName();

    public final CaptureFragment captureFragment;
    public final MultiFormatReader multiFormatReader;

    /**
     * The no-argument Handler constructor binds to the calling thread's looper; DecodeThread.run
     * builds this handler right after Looper.prepare(), so messages are handled on that thread.
     */
    public DecodeHandler(CaptureFragment captureFragment, Hashtable<DecodeHintType, Object> hashtable) {
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hashtable);
        this.captureFragment = captureFragment;
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        if (what == R.id.decode) {
            // Message contract: obj is the frame bytes, arg1 is the width and arg2 is the height
            // in the camera's orientation.
            byte[] data = (byte[]) message.obj;
            int width = message.arg1;
            int height = message.arg2;
            long currentTimeMillis = System.currentTimeMillis();
            // rotate the preview frame by 90 degrees
            byte[] rotatedData = new byte[data.length];
            // Only the first width*height bytes (the Y plane) are moved; the rest of rotatedData
            // stays zero. Source pixel (x, y) lands at row x, column height-1-y of a frame that is
            // height wide. For example, with width 4 and height 3, pixel (0, 0) goes to index
            // 0*3+3-0-1 = 2.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotatedData[(((x * height) + height) - y) - 1] = data[(y * width) + x];
                }
            }
            CameraManager cameraManager = CameraManager.instance;
            // The framing rect is scaled into preview coordinates once and cached. The axes swap
            // because the frame was rotated: with screen 720x1280 and camera 1920x1080, left 100
            // becomes 100*1080/720 = 150.
            if (cameraManager.framingRectInPreview == null) {
                // Copied so that scaling the edges does not change the rect returned by
                // getFramingRect; integer division truncates each scaled edge.
                Rect framingRect = new Rect(cameraManager.getFramingRect());
                CameraConfiguration cameraConfiguration = cameraManager.configuration;
                Point screenResolution = cameraConfiguration.screenResolution;
                Point cameraResolution = cameraConfiguration.cameraResolution;
                framingRect.left = (framingRect.left * cameraResolution.y) / screenResolution.x;
                framingRect.right = (framingRect.right * cameraResolution.y) / screenResolution.x;
                framingRect.top = (framingRect.top * cameraResolution.x) / screenResolution.y;
                framingRect.bottom = (framingRect.bottom * cameraResolution.x) / screenResolution.y;
                cameraManager.framingRectInPreview = framingRect;
            }
            Rect rect = cameraManager.framingRectInPreview;
            CameraConfiguration configuration = cameraManager.configuration;
            int previewFormat = configuration.previewFormat;
            String previewFormatString = configuration.previewFormatString;
            PlanarYuvSource planarYuvSource;
            // 16 = NV16, 17 = NV21
            if (previewFormat == 16 || previewFormat == 17) {
                // Width and height are passed swapped because the rotated frame is height pixels
                // wide and width pixels tall.
                planarYuvSource = new PlanarYuvSource(rotatedData, height, width, rect.left, rect.top, rect.width(), rect.height());
            } else {
                // Formats other than 16 and 17 are accepted only when the format string is
                // "yuv420p"; anything else throws, and that exception is not caught in this
                // method.
                if (!("yuv420p".equals(previewFormatString))) {
                    throw new IllegalArgumentException("Unsupported picture format: " + previewFormat + "/" + previewFormatString);
                }
                planarYuvSource = new PlanarYuvSource(rotatedData, height, width, rect.left, rect.top, rect.width(), rect.height());
            }
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(planarYuvSource));
            Result rawResult;
            try {
                rawResult = multiFormatReader.decodeWithState(binaryBitmap);
            } catch (ReaderException ignored) {
                rawResult = null;
            } finally {
                // Runs after every attempt, hit or miss, so the reader's per-decode state does not
                // carry into the next frame.
                multiFormatReader.reset();
            }
            if (rawResult != null) {
                long endTimeMillis = System.currentTimeMillis();
                Log.d(TAG, StringUtil.startBuilder("Found barcode (").append(endTimeMillis - currentTimeMillis).append(" ms):\n").append(rawResult.toString()).toString());
                Message successMessage = Message.obtain(captureFragment.a, R.id.decode_succeeded, rawResult);
                Bundle bundle = new Bundle();
                int thumbnailWidth = planarYuvSource.getWidth();
                int thumbnailHeight = planarYuvSource.getHeight();
                // The thumbnail covers only the cropped framing area, reading luminance straight
                // from the source's yuvData.
                int[] pixels = new int[thumbnailWidth * thumbnailHeight];
                byte[] yuv = planarYuvSource.yuvData;
                // Starts at the crop's top-left byte; each row then steps ahead by the full
                // dataWidth, not by the crop width.
                int inputOffset = (planarYuvSource.top * planarYuvSource.dataWidth) + planarYuvSource.left;
                for(int row_index = 0; row_index < thumbnailHeight; row_index++) {
                    int row_index_offset = row_index * thumbnailWidth;
                    for(int column_index = 0; column_index < thumbnailWidth; column_index++) {
                        int element_grays = yuv[inputOffset + column_index] & 0xff;
                        // Multiplying by 0x00010101 copies the gray byte into the red, green and
                        // blue channels, and the OR sets full alpha, so 0x80 becomes 0xff808080.
                        pixels[row_index_offset + column_index] = element_grays * 0x00010101 | 0xff000000;
                    }
                    inputOffset += planarYuvSource.dataWidth;
                }
                Bitmap bitmap = Bitmap.createBitmap(thumbnailWidth, thumbnailHeight, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, thumbnailWidth, 0, 0, thumbnailWidth, thumbnailHeight);
                bundle.putParcelable("barcode_bitmap", bitmap);
                successMessage.setData(bundle);
                successMessage.sendToTarget();
            } else {
                // Sent for every frame that fails to decode, with no payload.
                Message.obtain(captureFragment.a, R.id.decode_failed).sendToTarget();
            }

        } else if (what == R.id.quit) {
            // Stops the loop started in DecodeThread.run, so that run returns and the thread ends.
            Looper.myLooper().quit();
        }
    }
}
