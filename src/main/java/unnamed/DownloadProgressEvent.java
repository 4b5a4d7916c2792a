package unnamed;


public class DownloadProgressEvent {
    public Object download;

    public Object getDownload() {
        return download;
    }
}
