package unnamed;

import androidx.fragment.app.Fragment;

/** Shows and closes the pages of the open dialog's stack (DialogStackManager). */
public final class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();

    private DialogManager() {
    }

    public static DialogManager instance() {
        return INSTANCE;
    }

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    /** Pushes the page over the current one. */
    public void show(Fragment page) {
        DialogStackManager.getInstance().push(page);
    }

    /** Closes the page; closing the last one closes the dialog. */
    public void dismiss(Fragment page) {
        DialogStackManager.getInstance().pop(page);
    }
}
