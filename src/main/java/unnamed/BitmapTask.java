package unnamed;


public class BitmapTask {
    public Object file;
    public Object buffer;
    public Object path;
}
