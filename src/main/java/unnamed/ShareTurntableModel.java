package unnamed;

import android.text.TextUtils;

/** The share-reward turntable of a room: whether the reward was taken (done) and the turntable page. */
public class ShareTurntableModel extends TranslateState {
    private int rewarded;
    private String turntableUrl;

    public int getRewarded() {
        return rewarded;
    }

    public void setRewarded(int rewarded) {
        this.rewarded = rewarded;
        setDone(rewarded == 1);
    }

    public String getTurntableUrl() {
        return turntableUrl;
    }

    /** The turntable is on when the server gives its page. */
    public void setTurntableUrl(String turntableUrl) {
        this.turntableUrl = turntableUrl;
        setEnabled(!TextUtils.isEmpty(turntableUrl));
    }
}
