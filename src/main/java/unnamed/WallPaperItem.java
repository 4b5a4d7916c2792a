package unnamed;

/**
 * A room background the host can pick.
 */
public class WallPaperItem {
    public String url;
    public String thumb;

    public String getUrl() {
        return url;
    }

    public String getThumb() {
        return thumb;
    }
}
