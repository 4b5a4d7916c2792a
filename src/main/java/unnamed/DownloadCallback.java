package unnamed;


public interface DownloadCallback {
    void onProgress(Object arg0, Object arg1, Object arg2);
}
