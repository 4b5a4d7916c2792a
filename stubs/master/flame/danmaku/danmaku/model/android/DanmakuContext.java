// Stand-in for DanmakuFlameMaster's DanmakuContext: the display settings of a danmaku view and the factory of its items (c keeps the short name the app calls).
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuContext {
    /** Creates danmaku items by direction type. */
    public final Factory mDanmakuFactory = new Factory();
    int styleType;
    float styleValue;
    boolean duplicateMerging;
    float scrollSpeedFactor = 1f;
    float scaleTextSize = 1f;
    SpannedCacheStuffer cacheStuffer;
    BaseCacheStuffer.Proxy cacheStufferProxy;
    final Map<Integer, Integer> maxLines = new HashMap<>();
    final Map<Integer, Boolean> preventOverlapping = new HashMap<>();
    int margin;
    boolean flag;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public class Factory {
        /** A new item for the direction type, or null when the type is not a known direction (1 to 7). */
        public BaseDanmaku createDanmaku(int type) {
            if (type < 1 || type > 7) {
                return null;
            }
            BaseDanmaku danmaku = new BaseDanmaku();
            danmaku.setType(type);
            return danmaku;
        }
    }

    /** Text style (stroke, shadow, ...) and its size. */
    public DanmakuContext setDanmakuStyle(int type, float value) {
        styleType = type;
        styleValue = value;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMerging = enabled;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    public DanmakuContext setCacheStuffer(SpannedCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        cacheStuffer = stuffer;
        cacheStufferProxy = proxy;
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> lines) {
        maxLines.clear();
        if (lines != null) {
            maxLines.putAll(lines);
        }
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> overlapping) {
        preventOverlapping.clear();
        if (overlapping != null) {
            preventOverlapping.putAll(overlapping);
        }
        return this;
    }

    public DanmakuContext setDanmakuMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public DanmakuContext c(boolean flag) {
        this.flag = flag;
        return this;
    }
}
