package unnamed;

/** Told whether the stream engine's conference (co-host) mode started. */
public interface ConferenceInitListener {
    void onConferenceInit(boolean success);
}
