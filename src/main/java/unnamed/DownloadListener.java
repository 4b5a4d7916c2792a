package unnamed;


/** Hears how a file download goes: progress (fraction, bytes so far, total bytes), then success or the failure. */
public interface DownloadListener {
    void onProgress(float progress, long currentSize, long totalSize);

    void onSuccess();

    void onFailure(Throwable error);
}
