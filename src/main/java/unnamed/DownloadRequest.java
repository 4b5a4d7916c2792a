/*
 * Adds the game download's own fields to DownloadTask. Its setters chain, and the inherited
 * setters are overridden only to return this type, so one chain can mix both kinds in any order.
 */
package unnamed;

/**
 * A download request: a DownloadTask that game downloads (GameDownloader) also give a file name,
 * a version and a retry count. Its folder is dir, or savePath when only that is set.
 */
public class DownloadRequest extends DownloadTask {
    private String fileName;
    private String version;
    private int retryCount;

    /**
     * Example: dir "a" with savePath "b" gives "a"; dir null with savePath "b" gives "b"; both
     * null gives null.
     */
    public String getFolder() {
        return dir != null ? dir : savePath;
    }

    public String getFileName() {
        return fileName;
    }

    public DownloadRequest setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public DownloadRequest setVersion(String version) {
        this.version = version;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * Calls the parent setter, then returns this as a DownloadRequest so a chain such as
     * setUrl(..).setFileName(..) still compiles; the overrides below follow the same pattern.
     */
    @Override
    public DownloadRequest setUrl(String url) {
        super.setUrl(url);
        return this;
    }

    @Override
    public DownloadRequest setSavePath(String savePath) {
        super.setSavePath(savePath);
        return this;
    }

    @Override
    public DownloadRequest setDir(String dir) {
        super.setDir(dir);
        return this;
    }

    @Override
    public DownloadRequest setMd5(String md5) {
        super.setMd5(md5);
        return this;
    }

    @Override
    public DownloadRequest setCallback(DownloadCallback callback) {
        super.setCallback(callback);
        return this;
    }

    @Override
    public DownloadRequest setHighPriority(boolean highPriority) {
        super.setHighPriority(highPriority);
        return this;
    }

    @Override
    public DownloadRequest setTag(String tag) {
        super.setTag(tag);
        return this;
    }
}
