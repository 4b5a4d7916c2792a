package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * One resource download queued on DownloadManager: the url, where the file goes (savePath, or a
 * folder in dir), the md5 it must match, and the listener told of progress and the result.
 * Built with the chaining setters.
 */
public class DownloadTask {
    public String url;
    public String savePath;
    public String dir;
    public String md5;
    public DownloadCallback listener;
    public Disposable disposable;
    public boolean isStarted;
    public boolean silent;
    public boolean highPriority;
    public String tag;
    public String from;

    public DownloadTask setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadTask setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    /** Same as setSavePath: the file the download is saved to. */
    public DownloadTask setPath(String path) {
        return setSavePath(path);
    }

    public DownloadTask setDir(String dir) {
        this.dir = dir;
        return this;
    }

    public DownloadTask setMd5(String md5) {
        this.md5 = md5;
        return this;
    }

    public DownloadTask setCallback(DownloadCallback callback) {
        this.listener = callback;
        return this;
    }

    public DownloadCallback getCallback() {
        return listener;
    }

    public DownloadTask setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    public DownloadTask setHighPriority(boolean highPriority) {
        this.highPriority = highPriority;
        return this;
    }

    /** Who asked for the download, for the logs. */
    public DownloadTask setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public DownloadTask setFrom(String from) {
        this.from = from;
        return this;
    }

    @Override
    public String toString() {
        return "DownloadTask{url=" + url + ", savePath=" + savePath + ", dir=" + dir + ", from=" + (from != null ? from : tag) + "}";
    }
}
