package unnamed;

/** A download moved on: getDownload() is its progress (key and percent); null for a game package's event. */
public class DownloadEvent {
    protected DownloadModel download;

    public DownloadModel getDownload() {
        return download;
    }
}
