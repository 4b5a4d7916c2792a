// Stand-in for DanmakuFlameMaster's parser base (BaseDanmakuParser): parse() parses the source into the danmakus shown first.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.android.Danmakus;

public abstract class BaseDanmakuParser {
    private Danmakus danmakus;

    protected abstract Danmakus parse();

    /** The parsed danmakus, parsed once. */
    public Danmakus getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
        }
        return danmakus;
    }
}
