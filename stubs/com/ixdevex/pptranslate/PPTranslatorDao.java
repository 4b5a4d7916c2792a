// Stand-in for the maker's pptranslate module: the app side that translates recognised text.
package com.ixdevex.pptranslate;

public interface PPTranslatorDao {
    void translator(String sourceLanguage, String text, PPTranslatorListener listener);
}
