package unnamed;

/** What the stream engine reports about the running stream: its CDN url and the device it runs on. */
public class StreamDetail {
    public String cdnUrl;
    public String deviceInfo;
}
