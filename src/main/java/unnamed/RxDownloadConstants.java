/*
 * Release build constants: debug off, empty flavor, an application id, version code 3 and a beta
 * version name.
 */
package unnamed;

public final class RxDownloadConstants {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "zlc.season.rxdownload2";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "2.0.0-beta3";
}
