package download;

/**
 * A {@link DownloadCallback} under the name some callers use.
 */
public interface DownloadListener extends DownloadCallback {
}
