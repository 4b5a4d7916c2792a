package unnamed;

/** The membership level in a premiumInfo text, 0 = none (see LabelConfigStore). */
public final class PremiumInfoUtils {
    private PremiumInfoUtils() {
    }

    public static int parse(String premiumInfo) {
        return LabelConfigStore.getPremiumLevel(premiumInfo);
    }
}
