package unnamed;

/** A picture the H5 page asked for was picked; the web bridge hands it to the page. */
public class PictureEvent {
    private String path;

    public PictureEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
