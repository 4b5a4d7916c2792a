package unnamed;

/** Lets a tap through unless it follows the previous one too soon (DoubleClickUtils' guard). */
public final class ClickUtils {
    private ClickUtils() {
    }

    public static boolean canClick() {
        return !DoubleClickUtils.isDoubleClick(null);
    }
}
