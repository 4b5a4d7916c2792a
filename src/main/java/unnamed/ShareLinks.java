package unnamed;

import com.ixdevex.uplive.common.APIConfigs;

/** Where shared links and the web login pages live: the share host, the share pages' path and the Instagram login pages. */
public final class ShareLinks {
    private ShareLinks() {
    }

    /** The separate share host used when BuildVariant.isShareHostEnabled(). */
    public static String shareHost() {
        return APIConfigs.h5BaseUrl;
    }

    public static String sharePath() {
        return "share";
    }

    /** The web page that logs in with Instagram (no app SDK for it). */
    public static String companionUrl() {
        return APIConfigs.apiHostUrl() + "/oauth/instagram/login.html";
    }

    public static String alternateCompanionUrl() {
        return APIConfigs.apiHostUrl() + "/oauth/instagram/login2.html";
    }
}
