// Stand-in for DanmakuFlameMaster's play timer (DanmakuTimer).
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    /** Current play time in ms. */
    public long currMillisecond;
}
