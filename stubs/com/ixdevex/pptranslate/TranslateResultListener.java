// Stand-in for the maker's pptranslate module: what a speech recognizer reports.
package com.ixdevex.pptranslate;

public interface TranslateResultListener {
    void onSpeechPrepared();

    void onInterimResult(String interim);

    void onUttranceEnd();

    void onTranslateResult(TranslateResultModel model);

    void onUnavailable();
}
