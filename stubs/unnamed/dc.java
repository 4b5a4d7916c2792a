// Stand-in for DanmakuFlameMaster's danmaku item (BaseDanmaku), under the short name the app imports: text, style and timing of one danmaku.
package unnamed;

public class dc {
    /** Text. */
    public CharSequence c;
    /** Text colour. */
    public int g;
    /** Shadow colour. */
    public int j;
    /** Text size in px. */
    public int l;
    /** Padding in px. */
    public int n;
    /** Priority (1 = always shown). */
    public int o;
    /** Measured width and height. */
    public float p;
    public float q;
    /** Live (sent by this user, drawn at once). */
    public boolean z;
    private int type;
    private long time;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** Sets when the danmaku shows, in the view's play time. */
    public void G(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
