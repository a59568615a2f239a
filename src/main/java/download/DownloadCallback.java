package download;

import java.io.File;

/**
 * Progress and result of a file download, told on the main thread. The result methods come under
 * several names in the app: {@link #onSuccess(File)} and {@link #onFailure(Exception)} hand on to
 * each other name, so whichever one an implementation overrides is told.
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
        onComplete(file);
        onDownloadSuccess(file);
    }

    /** @param file the downloaded file */
    default void onFinished(File file) {
    }

    /** @param file the downloaded file */
    default void onComplete(File file) {
    }

    /** @param file the downloaded file */
    default void onDownloadSuccess(File file) {
    }

    /** @param e why the download failed */
    default void onFailure(Exception e) {
        onError(e);
        onDownloadFailed(e);
    }

    /** @param e why the download failed */
    default void onError(Exception e) {
    }

    /** @param e why the download failed */
    default void onDownloadFailed(Exception e) {
    }
}
