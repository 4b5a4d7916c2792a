package unnamed;

import android.view.View;

/**
 * What the stream engine tells a page about a multi-user call (conference): joins, leaves,
 * errors, the end of the call. Implementers override the ones they need (the others do nothing).
 */
public interface ConferenceListener {
    default void onAuthError() {
    }

    default void onConferenceJoinError() {
    }

    default void onConferenceJoinSuccess() {
    }

    default void onConferencePublishFailed() {
    }

    default void onUserJoin(int uid, View contentView) {
    }

    default void onUserLeave(int uid) {
    }

    default int getConferenceUserIndex(int uid) {
        return 0;
    }

    default void onKickedByHost() {
    }

    default int onConferenceUserIndex(int uid) {
        return 0;
    }

    default void onJoinSuccess() {
    }

    default void onJoinError() {
    }

    default void onPublishFailed() {
    }

    /** A remote user's stream arrived: handled as onUserJoin. */
    default void onRemoteUserJoin(int uid, View contentView) {
        onUserJoin(uid, contentView);
    }

    default void onEndJoinLive() {
    }

    default void onDisconnected() {
    }

    default void onRelease() {
    }
}
