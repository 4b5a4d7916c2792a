package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;

/** The answer to a room-message translation: result code, diamonds left, translation count. */
public class MessageTranslateResult {
    private ResultResponse.Code code;
    private long diamond;
    private int messageTranslation;

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public long getDiamond() {
        return diamond;
    }

    /** The diamonds left after the translation, as the gift button shows them. */
    public long getBalance() {
        return diamond;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public int getMessageTranslation() {
        return messageTranslation;
    }

    public void setMessageTranslation(int messageTranslation) {
        this.messageTranslation = messageTranslation;
    }
}
