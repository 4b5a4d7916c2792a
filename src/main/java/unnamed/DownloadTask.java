package unnamed;


public class DownloadTask {
    public CharSequence url;
    public Object listener;
    public Object dir;
    public Object md5;
    public Object savePath;
    public Object disposable;
    public boolean silent;

    public void setSilent(boolean value) {
        this.silent = value;
    }
}
