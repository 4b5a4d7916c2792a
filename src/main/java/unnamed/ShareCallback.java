package unnamed;

import com.ixdevex.ppthird.PP_SHARE_CHANNEL;

/**
 * Each outcome names the share channel it belongs to. The share calls report onComplete, onCancel
 * and onError; by default these forward to onShareSuccess, onShareCancel and onShareError (no-ops
 * unless overridden), so a caller overrides whichever set it likes.
 */
public interface ShareCallback {

    default void onComplete(PP_SHARE_CHANNEL ppshareChannel) {
        onShareSuccess(ppshareChannel);
    }

    /** A share went out through the channel (the IM friend list reports it so): a completed share. */
    default void onShare(PP_SHARE_CHANNEL ppshareChannel) {
        onComplete(ppshareChannel);
    }

    default void onCancel(PP_SHARE_CHANNEL ppshareChannel) {
        onShareCancel(ppshareChannel);
    }

    default void onError(PP_SHARE_CHANNEL ppshareChannel, Throwable throwable) {
        onShareError(ppshareChannel, throwable);
    }

    default void onShareSuccess(PP_SHARE_CHANNEL channel) {
    }

    default void onShareCancel(PP_SHARE_CHANNEL channel) {
    }

    default void onShareError(PP_SHARE_CHANNEL channel, Throwable throwable) {
    }
}
