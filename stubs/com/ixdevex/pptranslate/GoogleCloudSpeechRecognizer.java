// Stand-in for the maker's pptranslate module over Google Cloud Speech (a cloud service, not rebuilt here): takes the audio but recognises nothing, so no text reaches the translator.
package com.ixdevex.pptranslate;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleCloudSpeechRecognizer implements PPSpeechRecognizer {
    private final TranslateResultListener listener;
    private final String language;
    private final PPTranslatorDao translatorDao;
    private final List<String> targetLanguages = new ArrayList<>();
    private long receivedBytes;
    private boolean destroyed;

    public GoogleCloudSpeechRecognizer(Context context, TranslateResultListener listener, String language, PPTranslatorDao translatorDao, Object options) {
        this.listener = listener;
        this.language = language;
        this.translatorDao = translatorDao;
    }

    /** Recognises speech in language (with the service key speechKey) and translates it into each target language. */
    public GoogleCloudSpeechRecognizer(Context context, TranslateResultListener listener, String speechKey, String language, List<String> targetLanguages, int sampleRate) {
        this(context, listener, language, null, null);
        if (targetLanguages != null) {
            this.targetLanguages.addAll(targetLanguages);
        }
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

    @Override
    public List<String> cloneTargetLanguages() {
        return new ArrayList<>(targetLanguages);
    }

    @Override
    public void clearTargetLanguage() {
        targetLanguages.clear();
    }

    @Override
    public void addTargetLanguage(String language) {
        if (language != null && !targetLanguages.contains(language)) {
            targetLanguages.add(language);
        }
    }
}
