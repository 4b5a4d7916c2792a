// Stand-in for the maker's pptranslate module: a speech recognizer fed with PCM audio.
package com.ixdevex.pptranslate;

public interface PPSpeechRecognizer {
    void inputPCM(byte[] data, int size);

    void destroy();
}
