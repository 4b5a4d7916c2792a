// Stand-in for DanmakuFlameMaster (danmaku rendering, not rebuilt here; the app calls it by its short names): the draw controller's callbacks.
package master.flame.danmaku.controller;

import unnamed.dc;
import unnamed.su;

public interface c_2 {
    interface d {
        /** Prepared: playback may start. */
        void x();

        /** The timer moved. */
        void l(su timer);

        /** A danmaku came on screen. */
        void w(dc danmaku);

        /** Drawing finished. */
        void u();
    }
}
