package unnamed;

/** The answer to a room-message translation (BaseLiveManager msg 2008): the text asked for and the reply. */
public class TranslateResponse {
    private final TranslationModel model;
    private final MessageTranslateResult result;

    public TranslateResponse(TranslationModel model, MessageTranslateResult result) {
        this.model = model;
        this.result = result;
    }

    public TranslationModel getModel() {
        return model;
    }

    public MessageTranslateResult getResult() {
        return result;
    }
}
