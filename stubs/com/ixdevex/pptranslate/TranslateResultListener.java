// Stand-in for the maker's pptranslate module: what a speech recognizer reports (listeners take the translation as the reply model or as its map of texts by language).
package com.ixdevex.pptranslate;

import java.util.Map;

public interface TranslateResultListener {
    default void onSpeechPrepared() {
    }

    void onInterimResult(String interim);

    void onUttranceEnd();

    default void onTranslateResult(TranslateResultModel model) {
        if (model != null && model.resultMap != null) {
            onTranslateResult(model.resultMap);
        }
    }

    default void onTranslateResult(Map<String, String> resultMap) {
    }

    void onUnavailable();
}
