/*
 * Holds compile-time build constants: debug and build-type flags, the flavor name and its app,
 * version, tag, region and store parts, the numeric version code, the version name, and the base
 * addresses for API and upload calls.
 */
package unnamed;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.aig.ludoup";
  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR_NAME = "ludoV1UpGlobalGoogle";

  public static final String FLAVOR_APP = "ludo";

  public static final String FLAVOR_VERSION = "v1";

  public static final String FLAVOR_TAG = "up";

  public static final String FLAVOR_REGION = "global";

  public static final String FLAVOR_STORE = "google";

  public static final int VERSION_CODE = 25968;

  public static final String VERSION_NAME = "1.7.1";

  public static final String API_BASE_URL = "https://api.app.example";

  public static final String UPLOAD_BASE_URL = "https://upload.app.example";

}
