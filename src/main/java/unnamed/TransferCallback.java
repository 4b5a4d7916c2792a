/*
 * Callback for a transfer: progress updates, failure with the progress reached, and completion.
 */
package unnamed;

public interface TransferCallback {
    void onProgress(long progress);
    void onError(Throwable throwable, long progress);
    void onFinished(String key, String url, long fileSize);
}
