// Stand-in for DanmakuFlameMaster's DanmakuView: keeps the danmakus added and the play clock; draws nothing.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuView extends View {
    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private DrawHandler.Callback callback;
    private DanmakuContext config;
    private boolean drawingCache;
    private long startTime = -1;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableDanmakuDrawingCache(boolean enableDrawingCache) {
        drawingCache = enableDrawingCache;
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Prepares with the parser's danmakus and the settings, then reports prepared. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        config = context;
        danmakus.addAll(parser.getDanmakus());
        post(() -> {
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    public DanmakuContext getConfig() {
        return config;
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
    }

    /** Milliseconds since start; 0 before. */
    public long getCurrentTime() {
        return startTime < 0 ? 0 : SystemClock.uptimeMillis() - startTime;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        danmakus.add(danmaku);
    }

    /**
     * Empty in this stub, whereas DanmakuFlameMaster's view redraws the danmaku and, when
     * remeasure is true, measures it again.
     */
    public void invalidateDanmaku(BaseDanmaku danmaku, boolean remeasure) {
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** Removes every danmaku. */
    public void removeAllDanmakus(boolean all) {
        danmakus.clear();
    }

    public void release() {
        danmakus.clear();
        startTime = -1;
        callback = null;
    }
}
