// Stand-in for DanmakuFlameMaster's play timer (DanmakuTimer), under the short name the app imports.
package unnamed;

public class su {
    /** Current play time in ms. */
    public long a;
}
