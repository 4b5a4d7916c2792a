// Stand-in for DanmakuFlameMaster's draw controller (DrawHandler), for its Callback.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {
    public interface Callback {
        /** Prepared: playback may start. */
        void prepared();

        /** The timer moved. */
        void updateTimer(DanmakuTimer timer);

        /** A danmaku came on screen. */
        void danmakuShown(BaseDanmaku danmaku);

        /** Drawing finished. */
        void drawingFinished();
    }
}
