/*
 * Eagerly built singleton, reachable as INSTANCE or instance, that keeps the shared Config object
 * AppConfigManager returns when this class loads.
 */
package unnamed;


public class AppConfigHolder {
    public static final AppConfigHolder INSTANCE = new AppConfigHolder();
    public static final AppConfigHolder instance = INSTANCE;
    public final AppConfigManager.Config config = AppConfigManager.instance().config();

    private AppConfigHolder() {
    }
}
