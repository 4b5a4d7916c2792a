package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The user's language, and the languages live speech is translated into. */
public final class LanguageUtils {
    private LanguageUtils() {
    }

    /** The app language the user chose, else the system language. */
    public static String currentLanguage() {
        String lang = UserSession.getSelectLanguage();
        return lang == null || lang.isEmpty() ? Locale.getDefault().getLanguage() : lang;
    }

    /** Live subtitles go into the user's own language. */
    public static List<String> targetLanguages() {
        List<String> list = new ArrayList<>();
        list.add(DeviceUtils.normalizeLanguage(currentLanguage()));
        return list;
    }
}
