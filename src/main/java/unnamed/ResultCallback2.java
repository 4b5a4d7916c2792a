package unnamed;

/** Tells whether a load or action succeeded. */
public interface ResultCallback2 {
    void onResult(boolean ok);
}
