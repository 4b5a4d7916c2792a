package unnamed;

import com.ixdevex.ppthird.PP_SHARE_CHANNEL;

/** Result of a share through one channel: done, cancelled, or failed. */
public interface ShareCallback {
    void onComplete(PP_SHARE_CHANNEL channel);

    void onCancel(PP_SHARE_CHANNEL channel);

    void onError(PP_SHARE_CHANNEL channel, Throwable error);
}
