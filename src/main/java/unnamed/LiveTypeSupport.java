package unnamed;


public class LiveTypeSupport {
    public boolean videoSupported;

    public boolean isVideoSupported() {
        return videoSupported;
    }
}
