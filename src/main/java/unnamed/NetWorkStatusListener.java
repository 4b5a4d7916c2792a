package unnamed;

/** Hears the stream engine's network quality. */
public interface NetWorkStatusListener {
    void onNetworkStatus(int quality);
}
