/*
 * Build constants: a release build with debug off and an application id.
 */
package unnamed;

public final class MediaSelectorBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixdevex.ppmediaselector";
  public static final String BUILD_TYPE = "release";
}
