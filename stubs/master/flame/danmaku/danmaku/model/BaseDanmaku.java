// Stand-in for DanmakuFlameMaster's danmaku item (BaseDanmaku): text, style and timing of one danmaku.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    /** Text. */
    public CharSequence text;
    /** Text colour. */
    public int textColor;
    /** Shadow colour. */
    public int textShadowColor;
    /** Text size in px. */
    public int textSize;
    /** Padding in px. */
    public int padding;
    /** Priority (1 = always shown). */
    public int priority;
    /** Measured width and height. */
    public float paintWidth;
    public float paintHeight;
    /** Live (sent by this user, drawn at once). */
    public boolean isLive;
    private int type;
    private long time;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** Sets when the danmaku shows, in the view's play time. */
    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
