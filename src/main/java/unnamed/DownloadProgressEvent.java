package unnamed;

/**
 * Progress of a download: a game package (progress in percent, bytes done and total, the game's
 * version/id) or a room resource (its DownloadModel).
 */
public class DownloadProgressEvent extends DownloadEvent {
    private float progress;
    private long currentSize;
    private long totalSize;
    private int gameId;

    public DownloadProgressEvent(float progress, long currentSize, long totalSize, int gameId) {
        this.progress = progress;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.gameId = gameId;
    }

    public DownloadProgressEvent(DownloadModel download) {
        this.download = download;
    }

    public float getProgress() {
        return progress;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getGameId() {
        return gameId;
    }

    public DownloadModel getDownload() {
        return download;
    }
}
