package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.ixdevex.uplive.selectcountry.model.CountryInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** Locale, region and device checks behind language- and country-dependent features. */
public final class DeviceUtil {
    /** Channel name of builds that talk to the IPCC (mirror) API host. */
    public static final String IPCC_CHANNEL = "ipcc";
    private static final Set<String> ARAB_COUNTRIES = new HashSet<>(Arrays.asList(
            "SA", "AE", "EG", "IQ", "KW", "QA", "BH", "OM", "JO", "LB", "SY", "YE", "PS", "LY", "TN", "DZ", "MA", "SD", "MR"));
    private static String deviceCountry = Locale.getDefault().getCountry();

    private DeviceUtil() {
    }

    /** Reads the SIM/network country once, so region checks work before the profile has one. */
    public static void init(Context context) {
        android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = tm == null ? null : tm.getSimCountryIso();
        if (!TextUtils.isEmpty(country)) deviceCountry = country.toUpperCase(Locale.US);
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    private static String lang() {
        return Locale.getDefault().getLanguage();
    }

    public static boolean isChineseSystem() {
        return "zh".equals(lang());
    }

    public static boolean isChineseVersion() {
        return isChineseSystem();
    }

    public static boolean isTraditionalChinese() {
        Locale l = Locale.getDefault();
        String c = l.getCountry();
        return "zh".equals(l.getLanguage()) && ("TW".equals(c) || "HK".equals(c) || "MO".equals(c) || "Hant".equals(l.getScript()));
    }

    public static boolean isMainlandChina() {
        return isChineseSystem() && !isTraditionalChinese();
    }

    /** Chinese systems get the sensitive-word check and its warning in chat. */
    public static boolean shouldShowChinaChange() {
        return isChineseSystem();
    }

    public static boolean isChinaCountry(String country) {
        return "CN".equalsIgnoreCase(country);
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isArabicLanguage() {
        return "ar".equals(lang());
    }

    public static boolean isArabic(String language) {
        return language != null && language.toLowerCase(Locale.US).startsWith("ar");
    }

    public static boolean isArabicCountry(String country) {
        return country != null && ARAB_COUNTRIES.contains(country.toUpperCase(Locale.US));
    }

    public static boolean isArCountry(String country) {
        return isArabicCountry(country);
    }

    /** The user's own country (the profile's, else the device's). */
    private static String userCountry() {
        String c = UserSession.getCountryCode();
        return TextUtils.isEmpty(c) ? deviceCountry : c;
    }

    public static boolean isLocalCountry(String country) {
        return country != null && country.equalsIgnoreCase(userCountry());
    }

    public static boolean isLocalRegion(String country) {
        return isLocalCountry(country);
    }

    /** Regions where recording and similar features follow the user's rights (mainland China). */
    public static boolean isSpecialRegion(String country) {
        return isChinaCountry(country);
    }

    public static boolean isJpLinkAllowed() {
        return "JP".equalsIgnoreCase(userCountry());
    }

    /** The complaint entry of the about page is offered in Korea, where the law asks for one. */
    public static boolean isComplaintEnabled() {
        return "KR".equalsIgnoreCase(userCountry());
    }

    /** False on emulators, where paid and ad features stay off. */
    public static boolean isDeviceAllowed() {
        String fp = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        return !(fp.startsWith("generic") || fp.contains("emulator") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for"));
    }

    /** Country name (in the user's language) and whether it is an Arab country. */
    public static CountryInfo findCountryByCode(String code, Context context) {
        if (TextUtils.isEmpty(code)) return null;
        String name = new Locale("", code).getDisplayCountry();
        if (TextUtils.isEmpty(name) || name.equalsIgnoreCase(code)) return null;
        CountryInfo info = new CountryInfo();
        info.setCountryCode(code.toUpperCase(Locale.US));
        info.setCountryName(name);
        info.setAr(isArabicCountry(code) ? 1 : 0);
        return info;
    }
}
