// Stand-in for DanmakuFlameMaster's cache stuffer base (BaseCacheStuffer) and its Proxy.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class BaseCacheStuffer {
    /** Told before a danmaku is drawn (prepareDrawing) and when its resources go (releaseResource). */
    public abstract static class Proxy {
        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        public abstract void releaseResource(BaseDanmaku danmaku);
    }
}
