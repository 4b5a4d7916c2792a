// Stand-in for the maker's pptranslate module: receives a translation.
package com.ixdevex.pptranslate;

public interface PPTranslatorListener {
    void translatorResult(TranslateResultModel result);
}
