// Stand-in for RxDownload2 (not served by Maven Central): progress of one download; f() is the short name the app reads for the percent.
package zlc.season.rxdownload2.entity;

public class DownloadStatus {
    private long downloadSize;
    private long totalSize;

    public DownloadStatus() {
    }

    public DownloadStatus(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    /** Percent done, 0 to 100; 0 while the size is unknown. */
    public float f() {
        return totalSize <= 0 ? 0f : downloadSize * 100f / totalSize;
    }

    /** Bytes downloaded. */
    public long getDownloadSize() {
        return downloadSize;
    }

    /** Total bytes; -1 or 0 while unknown. */
    public long getTotalSize() {
        return totalSize;
    }
}
