// Stand-in for androidx.fragment:fragment FragmentManager (an AAR): runs transactions that put fragments' views in their containers and keeps them in step with the host's lifecycle.
package androidx.fragment.app;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity mActivity;
    final Fragment mParent;
    final List<Fragment> mActive = new ArrayList<>();
    private final List<FragmentTransaction> mPending = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mHostState = Fragment.INITIALIZING;
    private boolean mExecuting;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) return null;
        for (int i = mActive.size() - 1; i >= 0; i--) {
            if (tag.equals(mActive.get(i).mTag)) return mActive.get(i);
        }
        return null;
    }

    public List<Fragment> getFragments() {
        List<Fragment> added = new ArrayList<>();
        for (Fragment f : mActive) if (f.mAdded) added.add(f);
        return added;
    }

    public boolean executePendingTransactions() {
        // A nested call just returns false here, unlike androidx, which throws
        // IllegalStateException when transactions are already executing.
        if (mExecuting) return false;
        boolean any = false;
        mExecuting = true;
        try {
            while (!mPending.isEmpty()) {
                mPending.remove(0).run();
                any = true;
            }
        } finally {
            mExecuting = false;
        }
        return any;
    }

    public boolean isDestroyed() {
        return mHostState == Fragment.INITIALIZING && (mParent == null ? mActivity.isDestroyed() : mParent.mState == Fragment.INITIALIZING);
    }

    void enqueue(FragmentTransaction transaction) {
        mPending.add(transaction);
        mHandler.post(this::executePendingTransactions);
    }

    ViewGroup findContainer(int id) {
        View root = mParent == null ? mActivity.getWindow().getDecorView() : mParent.mView;
        View v = root == null ? null : root.findViewById(id);
        if (!(v instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(id) + " for fragment");
        }
        return (ViewGroup) v;
    }

    void dispatchState(int state) {
        mHostState = state;
        for (Fragment f : new ArrayList<>(mActive)) update(f);
    }

    void dispatchConfigurationChanged(Configuration newConfig) {
        for (Fragment f : new ArrayList<>(mActive)) if (f.mAdded && f.mState > Fragment.INITIALIZING) f.onConfigurationChanged(newConfig);
    }

    void update(Fragment f) {
        int target = Math.min(mHostState, f.mMaxState);
        if (!f.mAdded) target = Fragment.INITIALIZING;
        else if (f.mDetached) target = Math.min(target, Fragment.CREATED);
        f.moveTo(target);
        if (f.mState == Fragment.INITIALIZING && !f.mAdded) {
            mActive.remove(f);
            f.mFragmentManager = null;
        }
    }

    void add(Fragment f, int containerId, String tag) {
        if (f.mFragmentManager != null && f.mFragmentManager != this) {
            throw new IllegalStateException("Fragment " + f + " is already added to another FragmentManager");
        }
        if (tag != null) f.mTag = tag;
        if (containerId != 0) f.mContainerId = containerId;
        f.mFragmentManager = this;
        f.mParentFragment = mParent;
        f.mAdded = true;
        f.mRemoving = false;
        // Adding a fragment that is already added only updates it here, unlike androidx, which
        // throws IllegalStateException for a fragment that is already added.
        if (!mActive.contains(f)) mActive.add(f);
        update(f);
    }

    void remove(Fragment f) {
        if (f.mFragmentManager != this) return;
        f.mAdded = false;
        f.mRemoving = true;
        update(f);
    }

    void replace(Fragment f, int containerId, String tag) {
        for (Fragment old : new ArrayList<>(mActive)) {
            if (old != f && old.mAdded && old.mContainerId == containerId) remove(old);
        }
        add(f, containerId, tag);
    }

    void setDetached(Fragment f, boolean detached) {
        if (f.mFragmentManager != this) return;
        f.mDetached = detached;
        update(f);
    }
}
