package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;

/** State of a room feature's bottom-bar entry (share reward, translate, conference): reply code, done, enabled. */
public class TranslateState {
    private ResultResponse.Code code;
    private boolean done;
    private boolean enabled;

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** A successful reply: the feature's task is done for this room. */
    public void handleSuccess() {
        done = true;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", done=" + done + ", enabled=" + enabled + "}";
    }
}
