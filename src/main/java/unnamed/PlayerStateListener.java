package unnamed;

/** State of the host's stream (StreamController.setStateListener): publishing, end and errors, detection events, mute and status checks. */
public interface PlayerStateListener {
    void onPublishStart();

    void onPublishStop();

    void onStreamEnd();

    void onStreamError(Throwable throwable);

    void onTriggerEvent(int event);

    boolean isStreamMuted();

    void checkStreamStatus();
}
