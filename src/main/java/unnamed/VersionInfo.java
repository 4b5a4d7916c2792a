/*
 * Exposes a fixed version string through getVersion.
 */
package unnamed;

/**
 * 版本信息
 **/
public class VersionInfo {
    private static final String VERSION = "1.1.3.308";

    /**
     * getVersion.
     *
     * @return 版本号
     */
    public static String getVersion() {
        return VERSION;
    }
}
