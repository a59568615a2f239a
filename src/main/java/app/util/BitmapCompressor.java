/*
 * Draws a bitmap scaled to width by height onto a new ARGB_8888 bitmap, recycles the input, and
 * writes the scaled copy as JPEG at imgQuality into bos.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

public class BitmapCompressor {

    public static Bitmap compressBitmap(Bitmap bitmap,
                                        int width,
                                        int height,
                                        ByteArrayOutputStream bos,
                                        int imgQuality){
        Rect srcRect = new Rect(0, 0, width, height);
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        canvas.drawBitmap(bitmap, null, srcRect, null);
        // After this call the caller's bitmap can no longer be used; only the returned copy stays
        // valid.
        if( ! bitmap.isRecycled()){
            bitmap.recycle();
        }

        bmp.compress(Bitmap.CompressFormat.JPEG, imgQuality, bos);

        return bmp;
    }
}
