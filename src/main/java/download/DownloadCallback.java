package download;

import java.io.File;

/**
 * Progress and result of a file download, told on the main thread. The result methods come under
 * several names in the app; each default hands on to the next, so whichever one an implementation
 * overrides is told.
 */
public interface DownloadCallback {

    /**
     * @param current bytes so far
     * @param total   bytes in all (-1 when unknown)
     * @param done    whether the download has ended
     */
    void onProgress(long current, long total, boolean done);

    /** @param file the downloaded file */
    default void onSuccess(File file) {
        onFinished(file);
    }

    /** @param file the downloaded file */
    default void onFinished(File file) {
        onComplete(file);
    }

    /** @param file the downloaded file */
    default void onComplete(File file) {
        onDownloadSuccess(file);
    }

    /** @param file the downloaded file */
    default void onDownloadSuccess(File file) {
        onDownloaded(file);
    }

    /** @param file the downloaded file */
    default void onDownloaded(File file) {
    }

    /** @param e why the download failed */
    default void onFailure(Exception e) {
        onError(e);
    }

    /** @param e why the download failed */
    default void onError(Exception e) {
        onDownloadFailed(e);
    }

    /** @param e why the download failed */
    default void onDownloadFailed(Exception e) {
        onFailed(e);
    }

    /** @param e why the download failed */
    default void onFailed(Exception e) {
    }
}
