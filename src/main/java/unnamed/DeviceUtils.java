/*
 * Collects device facts: the Android id, a SHA-1 fingerprint of the signing certificate, the
 * default locale and its layout direction, and the speech-input languages. supportLanguages lists
 * the codes offered in the room, and languageMap maps each of them except "auto" to a full speech
 * tag and a display-name string. getLanguageForSpeech reads the user's chosen code from the
 * session preferences and resolves it through that map, falling back to the system locale's tag.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.aig.ludoup.R;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Device facts: id, signing signature, locale, layout direction and the speech-input languages. */
public final class DeviceUtils {
    /** Speech-input languages offered in the live room; "auto" follows the system language. */
    public static final List<String> supportLanguages = Arrays.asList("auto", "en", "ar", "hi", "id", "tr", "es", "pt", "fr", "ur");
    /**
     * Keyed by the codes of supportLanguages; "auto" has no entry, so looking it up returns null
     * and getLanguageForSpeech falls back to the system locale.
     */
    public static final Map<String, Language> languageMap = new HashMap<>();

    static {
        languageMap.put("en", new Language("en-US", R.string.lang_name_en));
        languageMap.put("ar", new Language("ar-SA", R.string.lang_name_ar));
        languageMap.put("hi", new Language("hi-IN", R.string.lang_name_hi));
        languageMap.put("id", new Language("id-ID", R.string.lang_name_id));
        languageMap.put("tr", new Language("tr-TR", R.string.lang_name_tr));
        languageMap.put("es", new Language("es-ES", R.string.lang_name_es));
        languageMap.put("pt", new Language("pt-BR", R.string.lang_name_pt));
        languageMap.put("fr", new Language("fr-FR", R.string.lang_name_fr));
        languageMap.put("ur", new Language("ur-PK", R.string.lang_name_ur));
    }

    /**
     * Pairs the full language tag passed to speech recognition with the string resource of the
     * language's display name.
     */
    public static final class Language {
        public final String speechTag;
        public final int nameRes;

        public Language(String speechTag, int nameRes) {
            this.speechTag = speechTag;
            this.nameRes = nameRes;
        }
    }

    private DeviceUtils() {
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // A null context returns null instead of throwing, so callers see null both here and when
        // the setting has no value.
        if (context == null) return null;
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** SHA-1 of the app's signing certificate, as upper-case hex; "" when it can't be read. */
    public static String getSignature(Context context) {
        try {
            // Only the first certificate is fingerprinted; an app signed with several certificates
            // yields just that one.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) return "";
            Signature sig = info.signatures[0];
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(sig.toByteArray());
            StringBuilder sb = new StringBuilder();
            // Each digest byte becomes two upper-case hex digits with no separator, so the 20-byte
            // SHA-1 gives a 40-character string; Locale.US keeps the digits ASCII under any
            // default locale.
            for (byte b : digest) sb.append(String.format(Locale.US, "%02X", b));
            return sb.toString();
        } catch (Exception e) {
            // Any exception, from an unknown package to an unavailable digest, is logged and
            // turned into an empty string, so callers get "" instead of an exception.
            Logger.logException(e);
            return "";
        }
    }

    public static Locale getLocale() {
        return Locale.getDefault();
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** Language tag for speech recognition: the chosen input language, else the system one. */
    public static String getLanguageForSpeech() {
        // The choice is stored per user under a key ending with the user id, so each account keeps
        // its own input language; a user with nothing stored gets "auto".
        String chosen = UserSession.getPrefs().getString("audio_input_lang_" + UserSession.getUserId(), "auto");
        Language lang = languageMap.get(chosen);
        // Example: a stored "ar" resolves to "ar-SA"; "auto" or any code missing from the map
        // falls through to the system locale's full tag, such as "en-GB".
        if (lang != null) return lang.speechTag;
        return Locale.getDefault().toLanguageTag();
    }

    /** "zh-Hant-TW" -> "zh-TW", "en-US" -> "en"; other tags their language part. */
    public static String normalizeLanguage(String language) {
        if (TextUtils.isEmpty(language)) return language;
        // Underscores become hyphens first, so "zh_TW" and "zh-TW" split the same way.
        String[] parts = language.replace('_', '-').split("-");
        String lang = parts[0].toLowerCase(Locale.US);
        if ("zh".equals(lang)) {
            // The whole upper-cased tag is searched, so region or script anywhere counts:
            // "zh-Hant" and "zh_HK" give "zh-TW", while "zh" or "zh-Hans-CN" give "zh-CN".
            String rest = language.toUpperCase(Locale.US);
            return rest.contains("TW") || rest.contains("HK") || rest.contains("HANT") ? "zh-TW" : "zh-CN";
        }
        // Every other language drops its region and script: "pt_BR" becomes "pt".
        return lang;
    }

    public static boolean isRtl() {
        // The direction comes from the default locale alone, so it changes only when
        // Locale.getDefault changes.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isLayoutMirrored() {
        return isRtl();
    }

    public static boolean isArabic() {
        return "ar".equals(Locale.getDefault().getLanguage());
    }
}
