package unnamed;

/** The answer to a room-message translation (BaseLiveManager msg 2008), as LiveRoomBase.onTranslateResponse reads it. */
public class TranslateResponse {
    private final MessageTranslateResult result;

    public TranslateResponse(MessageTranslateResult result) {
        this.result = result;
    }

    public MessageTranslateResult getResult() {
        return result;
    }
}
