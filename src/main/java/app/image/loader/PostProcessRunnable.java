/*
 * Transforms an already loaded bitmap with options.p, logged as post-processing before display. It
 * then wraps the result in a DisplayBitmapTask and passes it to LoadAndDisplayImageTask.j together
 * with options.s, the stored handler and the engine.
 */
package app.image.loader;

import android.graphics.Bitmap;
import android.os.Handler;

import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;

import common.Logger;

final public class PostProcessRunnable implements Runnable{

    public final TaskEngine engine;
    public final Bitmap bitmap;
    public final ImageLoadingInfo loadingInfo;
    public final Handler handler;

    public PostProcessRunnable(TaskEngine engine, Bitmap bitmap,
                               ImageLoadingInfo imageLoadingInfo,
                               Handler handler) {
        this.engine = engine;
        this.bitmap = bitmap;
        this.loadingInfo = imageLoadingInfo;
        this.handler = handler;
    }

    @Override
    public void run() {
        Logger.debug("PostProcess image before displaying [%s]", loadingInfo.memoryCacheKey);
        // The display task gets the returned bitmap, not the input one, and is always tagged
        // MEMORY_CACHE.
        Bitmap processedBitmap = loadingInfo.options.p.a(bitmap);
        DisplayBitmapTask displayBitmapTask =
                new DisplayBitmapTask(processedBitmap, loadingInfo, engine, LoadedFrom.MEMORY_CACHE);
        LoadAndDisplayImageTask.j(displayBitmapTask, loadingInfo.options.s,
                handler, engine);
    }
}
