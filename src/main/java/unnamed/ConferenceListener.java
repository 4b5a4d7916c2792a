package unnamed;

import android.view.View;

/** Callbacks of this kind; implementers override the ones they need (the others do nothing). */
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
}
