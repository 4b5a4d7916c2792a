package unnamed;


/** Callbacks of this kind; implementers override the ones they need (the others do nothing). */
public interface IWindow {
    /** Closes the window (a dialog fragment's own dismiss serves). */
    void dismiss();

    default void show() {
    }

    default boolean isActive() {
        return false;
    }

    default boolean isShowing() {
        return false;
    }

    default void setOnDismissListener(DismissListener listener) {
    }

    default void setOnShowListener(ShowListener listener) {
    }
}
