package unnamed;

/** Whether a premiumInfo text names a membership (see LabelConfigStore). */
public final class PremiumUtils {
    private PremiumUtils() {
    }

    public static boolean isPremium(String premiumInfo) {
        return LabelConfigStore.isPremium(premiumInfo);
    }
}
