/*
 * Starts, stops and feeds user details to the GrowingIO analytics SDK, gated by build flavour.
 * startTracking configures tracking only on the main and alt flavours, and stopTracking clears the
 * user id and stops the SDK only on the main flavour; both log any exception and carry on.
 * updateUser has no flavour check: it copies the stored user id, name, gender, language and
 * country into the SDK and then resumes it.
 */
package unnamed;

import android.app.Application;

import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.common.BuildVariant;
import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;

public class GrowingIOHelper {

    /**
     * 初始化GrowingIO
     */
    public static void startTracking(Application application) {
        try {
            if (BuildVariant.isMainFlavor() || BuildVariant.isAltFlavor()) {
                Configuration configuration = new Configuration();
                configuration.trackAllFragments()
                        .setChannel("google")
                        .setDisableImpression(true)
                        .setTestMode(false)
                        .setDebugMode(false);
                // Only release and pre environments set a tracker host; every other environment
                // keeps the SDK's default host.
                if (BuildVariant.isReleaseEnv() || BuildVariant.isPreEnv()) {
                    configuration.setTrackerHost("apihk.growingio.com");
                }
                GrowingIO.startWithConfiguration(application, configuration);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static void stopTracking() {
        try {
            if (BuildVariant.isMainFlavor()) {
                AbstractGrowingIO growingIO = AbstractGrowingIO.getInstance();
                AbstractGrowingIO.getInstance().clearUserId();
                growingIO.stop();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    /**
     * 更新用户信息
     */
    public static void updateUser() {
        AbstractGrowingIO growingIO = AbstractGrowingIO.getInstance();
        // Numeric user fields are joined with an empty string so they are passed as strings.
        growingIO.setUserId(UserPreferences.getUserId() + "");
        growingIO.setAppVariable("user_name", UserPreferences.getUserName());
        growingIO.setAppVariable("user_gender", UserPreferences.getUserGender() + "");
        growingIO.setAppVariable("user_language", AppConfig.language);
        growingIO.setAppVariable("user_country", UserPreferences.getCountryCode());
        growingIO.resume();
    }
}
