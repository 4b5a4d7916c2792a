package unnamed;

/** Told when a window (IWindow) has closed. */
public interface DismissListener {
    void onDismiss();
}
