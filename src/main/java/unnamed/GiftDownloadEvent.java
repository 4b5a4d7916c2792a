package unnamed;

/**
 * Posted when a gift's animation file download ends: which gift, whether it was a preload, a
 * local (already stored) file, or a failure.
 */
public class GiftDownloadEvent {
    private int giftId;
    private boolean preload;
    private boolean local;
    private boolean failed;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public boolean isPreload() {
        return preload;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }
}
