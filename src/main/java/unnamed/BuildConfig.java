package unnamed;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String SSL_PACKAGE_NAME = "com.huawei.secure.android.common.ssl";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 115301;
    public static final String VERSION_NAME = "1.1.5.301";
}
