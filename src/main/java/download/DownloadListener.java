package download;

import java.io.File;

/**
 * A {@link DownloadCallback} under the name some callers use, told its result as
 * {@link #onDownloaded(File)} and {@link #onFailed(Exception)}.
 */
public interface DownloadListener extends DownloadCallback {

    @Override
    default void onSuccess(File file) {
        onDownloaded(file);
    }

    @Override
    default void onFailure(Exception e) {
        onFailed(e);
    }

    /** @param file the downloaded file */
    void onDownloaded(File file);

    /** @param e why the download failed */
    void onFailed(Exception e);
}
