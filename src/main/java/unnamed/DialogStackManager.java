package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The page stack of the open bottom dialog (the starlight dialog): pages are fragments shown one
 * over the other in the dialog's container. getInstance() is the stack; bind(..) binds it to a dialog's
 * child fragment manager and container, push(page) pushes a page, getPageCount() counts the pages and
 * clear() empties the stack when the dialog goes. Popping the last page tells the dialog to close.
 */
public final class DialogStackManager {
    /** Told when the stack's last page went away (the dialog should close). */
    public interface OnDismissPageListener {
        void onDismissPage();
    }

    private static final DialogStackManager STACK = new DialogStackManager();

    private final List<Fragment> pages = new ArrayList<>();
    private FragmentManager fragmentManager;
    private int containerId;
    private OnDismissPageListener onDismissPageListener;

    private DialogStackManager() {
    }

    /** The stack of the open dialog. */
    public static DialogStackManager getInstance() {
        return STACK;
    }

    /** Binds the stack to a dialog: its pages go into containerId of that fragment manager. */
    public DialogStackManager bind(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        pages.clear();
        return this;
    }

    public void setOnDismissPageListener(OnDismissPageListener listener) {
        this.onDismissPageListener = listener;
    }

    /** Pushes a page: it covers the page below until it is popped. */
    public void push(Fragment page) {
        if (fragmentManager == null || page == null) {
            return;
        }
        Fragment below = top();
        pages.add(page);
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (below != null) {
            transaction.hide(below);
        }
        transaction.add(containerId, page).commitAllowingStateLoss();
    }

    /** Number of pages on the stack. */
    public int getPageCount() {
        return pages.size();
    }

    /** Empties the stack (the dialog went away). */
    public void clear() {
        pages.clear();
        fragmentManager = null;
        onDismissPageListener = null;
    }

    public Fragment top() {
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }

    /** Pops the page (and shows the one below); popping the last page closes the dialog. */
    public void pop(Fragment page) {
        if (page == null || !pages.remove(page)) {
            return;
        }
        if (fragmentManager != null) {
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction().remove(page);
            Fragment below = top();
            if (below != null) {
                transaction.show(below);
            }
            transaction.commitAllowingStateLoss();
        }
        if (pages.isEmpty() && onDismissPageListener != null) {
            onDismissPageListener.onDismissPage();
        }
    }
}
