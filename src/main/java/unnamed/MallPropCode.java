package unnamed;

/** Prop codes of the mall's room props; the default (0) asks the server for no particular prop. */
public final class MallPropCode {
    public static final MallPropCode INSTANCE = new MallPropCode();
    public static final int DEFAULT_CODE = 0;

    private MallPropCode() {
    }

    /** The code BaseLiveManager uses when message 4049 names no prop. */
    public int getDefaultCode() {
        return DEFAULT_CODE;
    }
}
