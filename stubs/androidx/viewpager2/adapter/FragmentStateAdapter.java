// Stand-in for androidx.viewpager2:viewpager2 FragmentStateAdapter (an AAR): each page is a fragment, added while its page is shown and removed when the page is recycled.
package androidx.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentViewHolder> {
    private final FragmentManager mFragmentManager;
    private final Map<Long, Fragment> mFragments = new HashMap<>();

    /**
     * The lifecycle argument is ignored in this stub; the library keeps it to put off fragment
     * transactions until the host is ready.
     */
    public FragmentStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        mFragmentManager = fragmentManager;
    }

    public abstract Fragment createFragment(int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FragmentViewHolder.create(parent);
    }

    @Override
    public final void onBindViewHolder(FragmentViewHolder holder, int position) {
        long itemId = getItemId(position);
        if (holder.mBoundItemId != itemId) removeFragment(holder);
        holder.mBoundItemId = itemId;
        Fragment fragment = mFragments.get(itemId);
        if (fragment == null) {
            fragment = createFragment(position);
            mFragments.put(itemId, fragment);
        }
        FrameLayout container = holder.getContainer();
        if (fragment.isAdded()) {
            placeView(fragment.getView(), container);
            return;
        }
        Fragment added = fragment;
        fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START && mFragments.get(holder.mBoundItemId) == added) placeView(added.getView(), container);
                if (event == Lifecycle.Event.ON_DESTROY) source.getLifecycle().removeObserver(this);
            }
        });
        mFragmentManager.beginTransaction().add(fragment, "f" + itemId).commitNowAllowingStateLoss();
    }

    private static void placeView(View view, FrameLayout container) {
        if (view == null || view.getParent() == container) return;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        container.removeAllViews();
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public final void onViewRecycled(FragmentViewHolder holder) {
        removeFragment(holder);
        holder.mBoundItemId = RecyclerView.NO_ID;
    }

    private void removeFragment(FragmentViewHolder holder) {
        // Here the fragment is dropped with no saved state, unlike the library, which saves a
        // removed page's fragment state and restores it when that page is bound again.
        Fragment fragment = mFragments.remove(holder.mBoundItemId);
        holder.getContainer().removeAllViews();
        if (fragment != null && fragment.isAdded()) mFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
    }
}
