package unnamed;

/**
 * Progress and result of one download. Queue downloads (DownloadManager, GameDownloader) report
 * onProgress/onSuccess/onFailure; file downloads (Downloader, FileDownloader) report
 * onDownloading/onDownloadSuccess/onDownloadFailed. A listener overrides the ones it needs.
 */
public interface DownloadCallback {
    /** percent 0-100, bytes so far, total bytes. */
    default void onProgress(float percent, long currentSize, long totalSize) {
    }

    default void onSuccess() {
    }

    default void onFailure(Throwable throwable) {
    }

    default void onDownloading(int percent, long currentSize, long totalSize) {
    }

    default void onDownloadSuccess(String directory) {
    }

    default void onDownloadFailed(int errorCode, Throwable throwable) {
    }
}
