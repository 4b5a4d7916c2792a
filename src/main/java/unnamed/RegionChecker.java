package unnamed;

/**
 * Whether the user is in the restricted region, where the China audit applies (UserSession.isRegionRestricted,
 * logged as isChinaAuditOpen): the user's country is China (see RegionFlags).
 */
public final class RegionChecker {
    private RegionChecker() {
    }

    public static boolean isRestricted() {
        return RegionFlags.isChina();
    }
}
