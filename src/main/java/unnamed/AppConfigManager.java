package unnamed;

import com.aig.ludoup.R;

/** The ids of the texts the app's shared dialogs use (cancel, go to the system settings). */
public final class AppConfigManager {
    private static final AppConfigManager INSTANCE = new AppConfigManager();
    private final Config config = new Config();

    private AppConfigManager() {
    }

    public static AppConfigManager instance() {
        return INSTANCE;
    }

    public Config config() {
        return config;
    }

    public static final class Config {
        public int getCancelId() {
            return R.string.cancel;
        }

        public int getOkId() {
            return R.string.ok;
        }

        /** The button of a permission dialog that opens the system settings. */
        public int getPrivacySettingsGoSettingsId() {
            return R.string.settings;
        }
    }
}
