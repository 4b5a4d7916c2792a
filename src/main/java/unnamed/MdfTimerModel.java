package unnamed;

/**
 * The room's MDF countdown (BaseLiveManager msg 4050, LiveRoomBase.onMdfTimer): the prop code asked
 * for and, from the backpack's valid items, the server's time and when the latest such prop runs out
 * (seconds).
 */
public class MdfTimerModel {
    private int propCode;
    private long currentTime;
    private long expireTime;

    public int getPropCode() {
        return propCode;
    }

    public void setPropCode(int propCode) {
        this.propCode = propCode;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /** Seconds left (0 when none or run out). */
    public long getTimeLeft() {
        return Math.max(0L, expireTime - currentTime);
    }
}
