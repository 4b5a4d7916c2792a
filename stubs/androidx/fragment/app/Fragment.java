// Stand-in for androidx.fragment:fragment Fragment (an AAR): a piece of a screen that its FragmentManager attaches, shows and runs through the lifecycle.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class Fragment implements LifecycleOwner, ViewModelStoreOwner {
    static final int INITIALIZING = 0, CREATED = 1, VIEW_CREATED = 2, STARTED = 3, RESUMED = 4;

    int mState = INITIALIZING;
    FragmentManager mFragmentManager;
    FragmentManager mChildFragmentManager;
    Fragment mParentFragment;
    int mContainerId;
    int mMaxState = RESUMED;
    String mTag;
    boolean mHidden, mDetached, mRemoving, mAdded;
    View mView;
    ViewGroup mContainer;
    private Bundle mArguments;
    private boolean mUserVisibleHint = true;
    private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);
    private LifecycleRegistry mViewLifecycle;
    private final LifecycleOwner mViewLifecycleOwner = () -> mViewLifecycle;
    private ViewModelStore mViewModelStore;

    public Fragment() {
    }

    // ---- lifecycle, as the manager moves the fragment ----
    void moveTo(int target) {
        while (mState < target) {
            switch (mState) {
                case INITIALIZING:
                    mChildFragmentManager = new FragmentManager(mFragmentManager.mActivity, this);
                    onAttach(getActivity());
                    // Every lifecycle call here gets a null bundle, and onSaveInstanceState is
                    // never called, while androidx saves state and passes it back after
                    // recreation.
                    onCreate(null);
                    mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                    mState = CREATED;
                    break;
                case CREATED:
                    performCreateView();
                    onActivityCreated(null);
                    mState = VIEW_CREATED;
                    break;
                case VIEW_CREATED:
                    onStart();
                    mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
                    if (mViewLifecycle != null) mViewLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
                    mState = STARTED;
                    break;
                default:
                    onResume();
                    mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                    if (mViewLifecycle != null) mViewLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                    mState = RESUMED;
            }
            mChildFragmentManager.dispatchState(mState);
        }
        while (mState > target) {
            mChildFragmentManager.dispatchState(mState - 1);
            switch (mState) {
                case RESUMED:
                    if (mViewLifecycle != null) mViewLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    onPause();
                    break;
                case STARTED:
                    if (mViewLifecycle != null) mViewLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    onStop();
                    break;
                case VIEW_CREATED:
                    if (mViewLifecycle != null) mViewLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                    onDestroyView();
                    if (mView != null && mView.getParent() instanceof ViewGroup) ((ViewGroup) mView.getParent()).removeView(mView);
                    mView = null;
                    mViewLifecycle = null;
                    mContainer = null;
                    break;
                default:
                    mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                    onDestroy();
                    if (mViewModelStore != null) mViewModelStore.clear();
                    onDetach();
            }
            mState--;
        }
    }

    void performCreateView() {
        mContainer = mContainerId != 0 ? mFragmentManager.findContainer(mContainerId) : null;
        View view = onCreateView(getLayoutInflater(), mContainer, null);
        if (view == null) return;
        mView = view;
        mViewLifecycle = new LifecycleRegistry(mViewLifecycleOwner);
        mViewLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        if (mContainer != null && view.getParent() == null) mContainer.addView(view);
        if (mHidden) view.setVisibility(View.GONE);
        onViewCreated(view, null);
    }

    void setHidden(boolean hidden) {
        if (mHidden == hidden) return;
        mHidden = hidden;
        if (mView != null) mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        onHiddenChanged(hidden);
    }

    public void onAttach(Context context) {
    }

    /** The fragment's options menu items (androidx: empty by default; a fragment adds its own). */
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // The child fragments are told only through this overridable method, so a subclass that
        // skips super cuts them off; androidx tells them from the manager, whatever the override
        // does.
        if (mChildFragmentManager != null) mChildFragmentManager.dispatchConfigurationChanged(newConfig);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    // ---- what the fragment tells about itself ----
    public final FragmentActivity getActivity() {
        return mFragmentManager == null ? null : mFragmentManager.mActivity;
    }

    public Context getContext() {
        return getActivity();
    }

    public final Context requireContext() {
        Context c = getContext();
        if (c == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return c;
    }

    public View getView() {
        return mView;
    }

    public final View requireView() {
        if (mView == null) throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        return mView;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final String getTag() {
        return mTag;
    }

    public final Fragment getParentFragment() {
        return mParentFragment;
    }

    public final FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public final FragmentManager getParentFragmentManager() {
        if (mFragmentManager == null) throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        return mFragmentManager;
    }

    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
        return mChildFragmentManager;
    }

    public final boolean isAdded() {
        return mFragmentManager != null && mAdded;
    }

    public final boolean isDetached() {
        return mDetached;
    }

    public final boolean isHidden() {
        return mHidden;
    }

    public final boolean isResumed() {
        return mState >= RESUMED;
    }

    public final boolean isVisible() {
        return isAdded() && !mHidden && mView != null && mView.getWindowToken() != null && mView.getVisibility() == View.VISIBLE;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint is only stored here, while androidx also uses a false hint to keep a fragment
        // that has not started yet from starting.
        mUserVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return mUserVisibleHint;
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    public LifecycleOwner getViewLifecycleOwner() {
        if (mViewLifecycle == null) throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        return mViewLifecycleOwner;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        // A store is made even when no manager is attached, while androidx throws
        // IllegalStateException for a detached fragment.
        if (mViewModelStore == null) mViewModelStore = new ViewModelStore();
        return mViewModelStore;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(requireContext());
    }

    public void startActivity(Intent intent) {
        requireContext().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (getActivity() == null) throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        getActivity().startActivityFromFragment(this, intent, requestCode);
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        if (getActivity() == null) throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        getActivity().requestPermissionsFromFragment(this, permissions, requestCode);
    }

    @Override
    public String toString() {
        // Here the tag sits inside the braces, while androidx puts it after them in parentheses as
        // "tag=", beside other ids.
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this)) + (mTag != null ? " " + mTag : "") + "}";
    }
}
