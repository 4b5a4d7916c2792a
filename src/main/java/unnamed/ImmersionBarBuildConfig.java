/*
 * Fixed constants for a release build with no flavor; DEBUG is false and VERSION_CODE is -1.
 */
package unnamed;

public final class ImmersionBarBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.gyf.immersionbar";
  @Deprecated
  public static final String PACKAGE_NAME = "com.gyf.immersionbar";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
