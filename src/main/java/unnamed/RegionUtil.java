package unnamed;

import com.ixdevex.uplive.common.BuildVariant;

/** Which company the app is published by; the China package's documents name the Chinese company. */
public final class RegionUtil {
    private RegionUtil() {
    }

    public static boolean isChinaCompany() {
        return BuildVariant.isChinaPackage();
    }
}
