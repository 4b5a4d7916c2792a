/*
 * Fixed build constants for the push module's release build.
 */
package unnamed;

public final class FcmPushBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixdevex.pppush.fcm";
  public static final String BUILD_TYPE = "release";
}
