// Stand-in for DanmakuFlameMaster's parser base (BaseDanmakuParser), under the short name the app imports: f() parses the source into the danmakus shown first.
package unnamed;

public abstract class ec {
    private uu danmakus;

    protected abstract uu f();

    /** The parsed danmakus, parsed once. */
    public uu getDanmakus() {
        if (danmakus == null) {
            danmakus = f();
        }
        return danmakus;
    }
}
