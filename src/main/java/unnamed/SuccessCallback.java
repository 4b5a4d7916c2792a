package unnamed;

/** Tells whether a load or action succeeded. */
public interface SuccessCallback {
    void onResult(boolean ok);
}
