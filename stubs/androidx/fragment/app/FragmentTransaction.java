// Stand-in for androidx.fragment:fragment FragmentTransaction (an AAR): a batch of add/replace/remove/show/hide that its FragmentManager runs on the main thread.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private interface Op {
        void run(FragmentManager fm);
    }

    final FragmentManager mManager;
    private final List<Op> mOps = new ArrayList<>();
    private boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        mOps.add(fm -> fm.add(fragment, containerViewId, tag));
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) throw new IllegalArgumentException("Must use non-zero containerViewId");
        mOps.add(fm -> fm.replace(fragment, containerViewId, tag));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        mOps.add(fm -> fm.remove(fragment));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        mOps.add(fm -> fragment.setHidden(false));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        mOps.add(fm -> fragment.setHidden(true));
        return this;
    }

    public FragmentTransaction detach(Fragment fragment) {
        mOps.add(fm -> fm.setDetached(fragment, true));
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        mOps.add(fm -> fm.setDetached(fragment, false));
        return this;
    }

    FragmentTransaction setMaxState(Fragment fragment, int state) {
        // The cap is stored at once, before commit, unlike androidx, which applies a max lifecycle
        // only when the transaction runs.
        fragment.mMaxState = state;
        mOps.add(fm -> {
            if (fragment.mFragmentManager == fm) fm.update(fragment);
        });
        return this;
    }

    /** Animations are not played here: the change shows at once. */
    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        return this;
    }

    public int commit() {
        return commitAllowingStateLoss();
    }

    public int commitAllowingStateLoss() {
        if (mCommitted) throw new IllegalStateException("commit already called");
        mCommitted = true;
        mManager.enqueue(this);
        // Always 0 here, unlike androidx, which returns a negative number for a transaction not
        // added to the back stack.
        return 0;
    }

    public void commitNow() {
        commitNowAllowingStateLoss();
    }

    public void commitNowAllowingStateLoss() {
        if (mCommitted) throw new IllegalStateException("commit already called");
        mCommitted = true;
        // All other pending transactions run first here, unlike androidx commitNow, which runs
        // only this transaction.
        mManager.executePendingTransactions();
        run();
    }

    void run() {
        for (Op op : mOps) op.run(mManager);
    }
}
