/*
 * Streams a URL into a file on the shared AppExecutors pool and reports progress and the result to
 * a DownloadCallback on the main thread. download queues one DownloadTask per call. The task
 * rewrites the URL through HttpInitializer.hostUrl, requires a 2xx status, creates missing parent
 * folders, then copies the body in 8 KB chunks. Each chunk posts an onProgress call, a last call
 * marks the download done, and then onSuccess or onFailure follows; the connection is disconnected
 * on every path.
 */
package download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

import app.util.AppExecutors;
import http.HttpInitializer;

/**
 * Downloads a URL into a file on a background thread, telling the callback on the main thread.
 */
public class FileDownloader {

    /**
     * One instance serves all callers and shares the AppExecutors pool.
     */
    private static final FileDownloader INSTANCE = new FileDownloader();

    /** Pool the downloads run on. */
    public final ExecutorService executor = AppExecutors.executor;

    /**
     * @return the shared downloader
     */
    public static FileDownloader getInstance() {
        return INSTANCE;
    }

    /**
     * Starts a download.
     *
     * @param url      source
     * @param file     target file, overwritten
     * @param callback progress and result
     */
    public void download(String url, File file, DownloadCallback callback) {
        // Returns at once; the task runs later on the pool thread.
        executor.execute(new DownloadTask(url, file, callback));
    }

    /**
     * One download.
     */
    public class DownloadTask implements Runnable {
        /** Source. */
        public final String url;
        /** Target file. */
        public final File file;
        /** Progress and result. */
        public final DownloadCallback callback;

        /**
         * @param url      source
         * @param file     target file
         * @param callback progress and result
         */
        public DownloadTask(String url, File file, DownloadCallback callback) {
            this.url = url;
            this.file = file;
            this.callback = callback;
        }

        @Override
        public void run() {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(HttpInitializer.hostUrl(url)).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                // Integer division keeps any 2xx code: 206 gives 2 and passes, while 304 gives 3
                // and throws, which ends in onFailure.
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                // Is -1 when the server sends no length; that value reaches onProgress unchanged
                // as total.
                final long total = connection.getContentLengthLong();
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                long current = 0;
                // Both streams are closed before the done progress and onSuccess are posted, so
                // the file is complete when the callback opens it.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        current += read;
                        // One main-thread post per chunk; a 1 MB body gives 128 posts of 8192
                        // bytes each.
                        progress(current, total, false);
                    }
                }
                // Still sent for an empty body, with current 0.
                progress(current, total, true);
                AppExecutors.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(file);
                    }
                });
            } catch (final Exception e) {
                AppExecutors.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(e);
                    }
                });
            } finally {
                // Stays null when the URL is malformed or openConnection throws.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        /**
         * The parameters are final so the anonymous runnable can capture them; each post carries
         * the numbers of its own chunk.
         */
        private void progress(final long current, final long total, final boolean done) {
            AppExecutors.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onProgress(current, total, done);
                }
            });
        }
    }
}
