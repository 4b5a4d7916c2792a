package unnamed;

import androidx.fragment.app.Fragment;

/** Hands the back key of a stacked dialog to its top page. */
public final class BackPressHelper {
    private BackPressHelper() {
    }

    /**
     * The top page handles the key when it is a BackPressListener; any other top page is popped.
     * True when the key was used.
     */
    public static boolean handleBackPress(Object host) {
        Fragment top = DialogStackManager.getInstance().top();
        if (top == null) {
            return false;
        }
        if (top instanceof BackPressListener) {
            return ((BackPressListener) top).onBackPressed();
        }
        DialogStackManager.getInstance().pop(top);
        return true;
    }
}
