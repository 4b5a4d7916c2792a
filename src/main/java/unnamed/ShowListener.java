package unnamed;

/** Told when a window (IWindow) has been shown. */
public interface ShowListener {
    void onShow();
}
