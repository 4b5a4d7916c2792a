package unnamed;

import java.util.Map;

/** Results of live speech translation: the running text, then the translations by language. */
public interface TranslateCallback {
    void onInterimResult(String text);

    void onTranslateResult(Map<String, String> map);
}
