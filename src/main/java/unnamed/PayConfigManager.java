package unnamed;

/**
 * The pay configuration of the signed-in user as the settings screen reads it: whether payments
 * are limited (the quota switch the user config request stores), which brings the pay-password
 * row onto the settings screen.
 */
public class PayConfigManager {
    private static final PayConfigManager INSTANCE = new PayConfigManager();

    private PayConfigManager() {
    }

    public static PayConfigManager getInstance() {
        return INSTANCE;
    }

    /** The server's quota switch for this user (UserConfigRepository stores it at sign-in). */
    public boolean isLimitPay() {
        return UserPreferences.isPayLimitOn();
    }
}
