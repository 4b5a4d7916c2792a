package unnamed;


public class DownloadModel {
    public String e;
    public String b;
    public String key;
    public Object progress;
    public Object json;

    public String b() {
        return b;
    }

    public String e() {
        return e;
    }

    public String getKey() {
        return key;
    }

    public Object getProgress() {
        return progress;
    }
}
