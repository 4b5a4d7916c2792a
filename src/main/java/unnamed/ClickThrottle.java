package unnamed;

/** Lets a tap through unless it follows the previous one too soon (DoubleClickUtils' guard). */
public final class ClickThrottle {
    private ClickThrottle() {
    }

    public static boolean canClick() {
        return !DoubleClickUtils.isDoubleClick(null);
    }
}
