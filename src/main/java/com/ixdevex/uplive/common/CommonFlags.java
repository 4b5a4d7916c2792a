package com.ixdevex.uplive.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.aig.ludoup.R;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.UserSession;

/**
 * App language (chosen in settings or taken from the system), layout direction, and the feature
 * switches stored in the "common_flags" preferences.
 */
public class CommonFlags {
    public static class Language {
        private final String code;
        private final int nameRes;

        public Language(String code, int nameRes) {
            this.code = code;
            this.nameRes = nameRes;
        }

        public String getCode() {
            return code;
        }

        public int getNameRes() {
            return nameRes;
        }
    }

    /** Selectable languages in settings order; "auto" follows the system. */
    public static final String[] LANGUAGE_CODES = {"auto", "en-US", "ar-EG", "zh-TW", "zh-CN", "id-ID", "es-ES", "vi-VN"};
    public static final String[] SUPPORTED_LANGUAGES = LANGUAGE_CODES;
    public static final Map<String, Language> LANGUAGE_MAP = new LinkedHashMap<>();

    static {
        int[] names = {R.string.languange_auto, R.string.language_en_us, R.string.language_ar_eg, R.string.language_zh_tw,
                R.string.language_zh_cn, R.string.language_id_id, R.string.language_es_es, R.string.language_vi_vn};
        for (int i = 0; i < LANGUAGE_CODES.length; i++) {
            LANGUAGE_MAP.put(LANGUAGE_CODES[i], new Language(LANGUAGE_CODES[i], names[i]));
        }
    }

    private static SharedPreferences flags;

    public static void initFlags(Context context) {
        flags = context.getSharedPreferences("common_flags", Context.MODE_PRIVATE);
        applyConfig(context);
    }

    private static boolean flag(String key, boolean def) {
        return flags == null ? def : flags.getBoolean(key, def);
    }

    public static boolean isConventionEnabled() {
        return flag("convention", true);
    }

    public static boolean isMultiVoiceEnabled() {
        return flag("multi_voice", true);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The system language as "xx-YY" (or "xx" when the system gives no country). */
    public static String getSysLanguage() {
        Locale l = Resources.getSystem().getConfiguration().getLocales().get(0);
        return TextUtils.isEmpty(l.getCountry()) ? l.getLanguage() : l.getLanguage() + "-" + l.getCountry();
    }

    /** The language in use: the one chosen in settings, else the supported match of the system one. */
    public static String getCurrentLanguage() {
        String chosen = UserSession.getLanguage();
        if (!"auto".equals(chosen)) return chosen;
        String sys = getSysLanguage();
        for (String code : LANGUAGE_CODES) {
            if (code.equalsIgnoreCase(sys)) return code;
        }
        String lang = sys.split("-")[0];
        if (lang.equals("zh")) return sys.contains("CN") ? "zh-CN" : "zh-TW";
        for (String code : LANGUAGE_CODES) {
            if (code.startsWith(lang + "-")) return code;
        }
        return AppConfig.DEFAULT_LANGUAGE;
    }

    /** "ar-EG" becomes the Locale ar_EG. */
    public static Locale getLocale() {
        String[] p = getCurrentLanguage().split("-");
        return p.length > 1 ? new Locale(p[0], p[1]) : new Locale(p[0]);
    }

    /** The language tag the speech recognizer expects ("zh-TW" stays, "in" becomes "id"). */
    public static String convertLanguage(String lang) {
        if (lang == null) return "en-US";
        return lang.replace('_', '-').replace("in-", "id-");
    }

    public static boolean isRtl() {
        return getCurrentLanguage().startsWith("ar");
    }

    public static boolean isArabic() {
        return isRtl();
    }

    public static boolean isChinese() {
        return getCurrentLanguage().startsWith("zh");
    }

    public static boolean isLandscape() {
        return AppConfig.appContext != null && AppConfig.appContext.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLoggedIn() {
        return UserSession.isLoggedIn();
    }

    /** Key of the cloud speech service, from the manifest meta-data "speech_key". */
    public static String getSpeechKey() {
        try {
            ApplicationInfo info = AppConfig.appContext.getPackageManager()
                    .getApplicationInfo(AppConfig.appContext.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : info.metaData.getString("speech_key", "");
        } catch (Exception e) {
            return "";
        }
    }

    /** Stores the current language in each AppConfig field that carries it. */
    private static void publishLanguage() {
        String lang = getCurrentLanguage();
        AppConfig.language = AppConfig.languageCode = AppConfig.LANGUAGE = AppConfig.LANGUAGE_CODE = lang;
        AppConfig.nowLanguage = AppConfig.locale = lang;
        AppConfig.acceptLanguage = AppConfig.sAcceptLanguage = AppConfig.HTTP_ACCEPT_LANGUAGE = lang;
    }

    /** Puts the app language into the context's resources. */
    public static void applyConfig(Context context) {
        publishLanguage();
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(getLocale());
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    public static void applyLanguage(Context context) {
        applyConfig(context);
        if (context.getApplicationContext() != null && context.getApplicationContext() != context) {
            applyConfig(context.getApplicationContext());
        }
    }

    /** A context whose configuration carries the app language (for attachBaseContext). */
    public static Context wrapContext(Context base) {
        publishLanguage();
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(getLocale());
        return base.createConfigurationContext(config);
    }
}
