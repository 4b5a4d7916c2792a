package unnamed;

/** States of the host's conference link (LiveShowDc): ready to join, unstable (reconnect alert), reconnected, failed (ask a new push url). */
public interface ConferenceStateCallback {
    void onConferenceReady();

    void onUnstable();

    void onSuccess();

    void onError();
}
