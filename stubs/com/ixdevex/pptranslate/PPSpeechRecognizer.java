// Stand-in for the maker's pptranslate module: a speech recognizer fed with PCM audio.
package com.ixdevex.pptranslate;

import java.util.List;

public interface PPSpeechRecognizer {
    void inputPCM(byte[] data, int size);

    void destroy();

    /** A copy of the languages the recognised text is translated into. */
    List<String> cloneTargetLanguages();

    void clearTargetLanguage();

    void addTargetLanguage(String language);
}
