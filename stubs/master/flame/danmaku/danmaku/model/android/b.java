// Stand-in for DanmakuFlameMaster (danmaku rendering, not rebuilt here; the app calls it by its short names): the text cache stuffer and its proxy.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class b {
    /** Told before a danmaku is drawn (a) and when its resources go (b). */
    public abstract static class a {
        public abstract void a(BaseDanmaku danmaku, boolean fromWorkerThread);

        public abstract void b(BaseDanmaku danmaku);
    }
}
