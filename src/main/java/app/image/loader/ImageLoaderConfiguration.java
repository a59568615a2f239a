/*
 * Holds the image loader's fixed settings: executors, caches, decoder, downloader and default
 * display options. They are copied once from a mutable ConfigBuilder, so reassigning builder
 * fields afterwards has no effect on an existing configuration. Besides the plain downloader, it
 * builds two wrappers around that same instance. One refuses HTTP and HTTPS URIs; the other wraps
 * web streams in a SkipFullyInputStream. A caller can choose either wrapper in place of the plain
 * downloader without building a new configuration.
 */
package app.image.loader;

import android.content.Context;
import android.content.res.Resources;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import common.Logger;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import io.stream.SkipFullyInputStream;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

public final class ImageLoaderConfiguration {

    public final Resources resources;

    public final int threadPoolSize;
    public final int threadPriority;
    public final QueueProcessingType tasksProcessingType;

    public final MemoryCache memoryCache;
    public final DiskCache diskCache;
    public final ImageDecoder imageDecoder;
    public final com.nostra13.universalimageloader.core.DisplayImageOptions defaultDisplayImageOptions;

    public final ImageDownloader downloader;
    public final Executor taskExecutor;
    public final Executor taskExecutorForCachedImages;
    public final boolean customExecutor;
    public final boolean customExecutorForCachedImages;

    public final ImageDownloader networkDeniedDownloader;
    public final ImageDownloader slowNetworkDownloader;

    public ImageLoaderConfiguration(final ConfigBuilder builder) {
        resources = builder.context.getResources();
        taskExecutor = builder.taskExecutor;
        taskExecutorForCachedImages = builder.taskExecutorForCachedImages;
        // The pool size is fixed at 3 whatever the builder holds. TaskEngine uses this size when
        // it recreates a default executor that was shut down.
        threadPoolSize = 3;
        threadPriority = builder.threadPriority;
        tasksProcessingType = builder.tasksProcessingType;
        diskCache = builder.diskCache;
        memoryCache = builder.memoryCache;
        defaultDisplayImageOptions = builder.defaultDisplayImageOptions;
        downloader = builder.downloader;
        imageDecoder = builder.imageDecoder;
        customExecutor = builder.customExecutor;
        customExecutorForCachedImages = builder.customExecutorForCachedImages;

        // Both wrappers delegate to the builder's downloader. If it was left null, nothing fails
        // here; the failure comes only when a wrapper delegates.
        networkDeniedDownloader = new NetworkDeniedDownloader(downloader);
        slowNetworkDownloader = new SlowNetworkDownloader(downloader);

        // Building any configuration switches debug logging off globally through the static Logger
        // flag, not just for this instance.
        Logger.debugEnabled = false;
    }

    /**
     * Settings are assigned directly to public fields, since there are no setters. The
     * configuration constructor reads the context, executors, custom flags, priority, processing
     * type, caches, decoder, display options and downloader.
     */
    public static class ConfigBuilder {
        public static final QueueProcessingType DEFAULT_TASK_PROCESSING_TYPE = QueueProcessingType.FIFO;
        public Context context;
        public Executor taskExecutor = null;
        public Executor taskExecutorForCachedImages = null;
        public boolean customExecutor = false;
        public boolean customExecutorForCachedImages = false;
        /**
         * This priority reaches Thread.setPriority when a pool is recreated, so it must stay
         * within 1 to 10.
         */
        public int threadPriority = 3;
        public boolean denyCacheImageMultipleSizesInMemory = false;

        public QueueProcessingType tasksProcessingType = DEFAULT_TASK_PROCESSING_TYPE;

        public long diskCacheSize = 0;

        public MemoryCache memoryCache = null;
        public DiskCache diskCache = null;
        public FileNameGenerator diskCacheFileNameGenerator = null;
        public ImageDownloader downloader = null;
        public ImageDecoder imageDecoder;
        public com.nostra13.universalimageloader.core.DisplayImageOptions defaultDisplayImageOptions = null;

        public ConfigBuilder(final Context context) {
            // Keeps the application context rather than the one passed in, so a configuration does
            // not keep an Activity alive. The argument must not be null.
            this.context = context.getApplicationContext();
        }
    }

    /**
     * 网络禁用下载器
     */
    public static class NetworkDeniedDownloader implements ImageDownloader {

        public final ImageDownloader wrappedDownloader;

        public NetworkDeniedDownloader(ImageDownloader wrappedDownloader) {
            this.wrappedDownloader = wrappedDownloader;
        }

        @Override
        public InputStream getStream(String imageUri, Object extra) throws IOException {
            // HTTP and HTTPS URIs are refused with IllegalStateException before the wrapped
            // downloader is touched. Any other scheme is delegated unchanged.
            switch (Scheme.ofUri(imageUri)) {
                case HTTP:
                case HTTPS:
                    throw new IllegalStateException();
                default:
                    return wrappedDownloader.getStream(imageUri, extra);
            }
        }
    }

    /**
     * 慢速网络下载器
     **/
    public static class SlowNetworkDownloader implements ImageDownloader {

        public final ImageDownloader wrappedDownloader;

        public SlowNetworkDownloader(ImageDownloader wrappedDownloader) {
            this.wrappedDownloader = wrappedDownloader;
        }

        @Override
        public InputStream getStream(String imageUri, Object extra) throws IOException {
            // The wrapped stream is opened first for every scheme. Only HTTP and HTTPS streams are
            // then wrapped in SkipFullyInputStream; other streams are returned as they are.
            InputStream imageStream = wrappedDownloader.getStream(imageUri, extra);
            switch (ImageDownloader.Scheme.ofUri(imageUri)) {
                case HTTP:
                case HTTPS:
                    return new SkipFullyInputStream(imageStream);
                default:
                    return imageStream;
            }
        }
    }
}
