/*
 * Lazily created holder for one display mode int, MODE_NORMAL or MODE_COMPACT, that starts as
 * compact; setMode stores any int it is given without checking it.
 */
package unnamed;

public class DisplayMode {
    /**
     * 普通模式
     */
    public static final int MODE_NORMAL = 0;
    /**
     * 紧凑模式
     */
    public static final int MODE_COMPACT = 1;

    private static DisplayMode instance = null;
    public int mode = MODE_COMPACT;


    private DisplayMode() { }

    public static DisplayMode getInstance() {
        if (instance == null) {
            instance = new DisplayMode();
        }
        return instance;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
