// Stand-in for DanmakuFlameMaster (danmaku rendering, not rebuilt here; the app calls it by its short names): the draw controller's callbacks.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public interface c_2 {
    interface d {
        /** Prepared: playback may start. */
        void x();

        /** The timer moved. */
        void l(DanmakuTimer timer);

        /** A danmaku came on screen. */
        void w(BaseDanmaku danmaku);

        /** Drawing finished. */
        void u();
    }
}
