package unnamed;

import android.widget.PopupWindow;

/**
 * The floating game window of the live room (one per app). While it shows, a finished game keeps
 * the room in its playing state; landscape closes it.
 */
public class GameFloatManager {
    private static final GameFloatManager INSTANCE = new GameFloatManager();
    private PopupWindow window;

    private GameFloatManager() {
    }

    public static GameFloatManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the shown window, so isShowing and dismiss refer to it. */
    public void show(PopupWindow window) {
        this.window = window;
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public void dismiss() {
        if (window != null) {
            if (window.isShowing()) {
                window.dismiss();
            }
            window = null;
        }
    }
}
