// Stand-in for DanmakuFlameMaster's danmaku collection (Danmakus), under the short name the app imports.
package unnamed;

import java.util.ArrayList;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class uu extends ArrayList<BaseDanmaku> {
}
