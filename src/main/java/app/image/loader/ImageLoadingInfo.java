/*
 * Carries everything one image request needs through the loader: URI, memory cache key, target
 * wrapper, progress and loading listeners, options, post-processor and a ReentrantLock. Every
 * field is final and set once in the constructor. The lock is handed in rather than created, so
 * requests built with the same lock instance contend on it.
 */
package app.image.loader;

import java.util.concurrent.locks.ReentrantLock;

import app.anr.FastClickChecker;
import io.stream.ProgressListener;
import imageaware.ImageAware;
import process.BitmapProcessor;

public final class ImageLoadingInfo {

    public final String uri;
    public final ImageAware imageAware;
    public final ProgressListener progressListener;
    public final FastClickChecker loadingListener;
    public final ReentrantLock loadLock;
    public final String memoryCacheKey;
    public final com.nostra13.universalimageloader.core.a_2 options;
    public final BitmapProcessor postProcessor;

    public ImageLoadingInfo(String uri, ImageAware imageAware, ProgressListener progressListener
            , String memoryCacheKey, com.nostra13.universalimageloader.core.a_2 options, FastClickChecker loadingListener
            , BitmapProcessor postProcessor, ReentrantLock loadLock) {
        this.uri = uri;
        this.imageAware = imageAware;
        this.progressListener = progressListener;
        this.options = options;
        this.loadingListener = loadingListener;
        this.postProcessor = postProcessor;
        this.loadLock = loadLock;
        this.memoryCacheKey = memoryCacheKey;
    }
}
