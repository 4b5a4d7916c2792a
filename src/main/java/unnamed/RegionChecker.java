package unnamed;

/** Whether the app runs in its restricted form (see RegionFlags). */
public final class RegionChecker {
    private RegionChecker() {
    }

    public static boolean isRestricted() {
        return RegionFlags.isRestrictedRegion();
    }
}
