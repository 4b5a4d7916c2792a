/*
 * Constants for a release, non-debug build; as static final primitives and Strings they are
 * inlined into callers at compile time.
 */
package unnamed;

public final class AppBuildInfo {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 115301;
    public static final String VERSION_NAME = "1.1.5.301";
    public static final String ENCRYPT_PACKAGE = "com.huawei.secure.android.common.encrypt";
}
