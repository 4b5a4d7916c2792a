package unnamed;


public interface DownloadListener {
    void onProgress(Object arg0, Object arg1, Object arg2);
}
