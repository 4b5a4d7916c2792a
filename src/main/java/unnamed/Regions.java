package unnamed;

/** Region checks of the settings pages. */
public class Regions {
    /** The community convention applies to users in a restricted region (mainland China). */
    public static boolean isConventionRegion() {
        return UserSession.isRegionRestricted();
    }
}
