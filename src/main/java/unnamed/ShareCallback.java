package unnamed;

import com.ixdevex.ppthird.PP_SHARE_CHANNEL;

/**
 * Each outcome names the share channel it belongs to.
 */
public interface ShareCallback {

    void onComplete(PP_SHARE_CHANNEL ppshareChannel);

    void onCancel(PP_SHARE_CHANNEL ppshareChannel);

    void onError(PP_SHARE_CHANNEL ppshareChannel, Throwable throwable);
}
