// Stand-in for the maker's pptranslate module over Google Cloud Speech (a cloud service, not rebuilt here): takes the audio but recognises nothing, so no text reaches the translator.
package com.ixdevex.pptranslate;

import android.content.Context;

public class GoogleCloudSpeechRecognizer implements PPSpeechRecognizer {
    private final TranslateResultListener listener;
    private final String language;
    private final PPTranslatorDao translatorDao;
    private long receivedBytes;
    private boolean destroyed;

    public GoogleCloudSpeechRecognizer(Context context, TranslateResultListener listener, String language, PPTranslatorDao translatorDao, Object options) {
        this.listener = listener;
        this.language = language;
        this.translatorDao = translatorDao;
    }

    @Override
    public void inputPCM(byte[] data, int size) {
        if (!destroyed) {
            receivedBytes += size;
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
