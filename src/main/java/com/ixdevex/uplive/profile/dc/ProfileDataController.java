/*
 * Keeps the blocked users in users, which it shares with BlockAdapter, and tracks page, loading
 * and hasMore to drive paging. The scroll listener asks for page + 1 through refreshData. The
 * reply comes back through showBlacklist, which stores the page number and turns hasMore off when
 * a page is empty. Nothing in this class sets loading to true, so only setLoading changes it.
 */
package com.ixdevex.uplive.profile.dc;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.profile.adapter.BlockAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveManager;

/**
 * The blacklist: blocked users page by page (scrolling to the end asks the manager for the next
 * page, 103), a row swiped away is dropped (removeItem), and an empty list says so.
 */
public class ProfileDataController extends PageDisplayController {
    /**
     * The adapter reads this same list object. It is therefore changed in place and never
     * reassigned.
     */
    private final List<FollowUserModel> users = new ArrayList<>();
    private final BlockAdapter adapter;
    private final TextView emptyView;
    private boolean loading;
    private boolean hasMore = true;
    private int page = 1;

    public ProfileDataController(@NonNull LiveManager manager, @NonNull LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        FrameLayout root = new FrameLayout(context);
        RecyclerView list = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(layoutManager);
        adapter = new BlockAdapter(users, manager);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // This fires on every scroll while the last row is visible. With no users,
                // users.size() - 1 is -1, so any position passes.
                if (!loading && hasMore && layoutManager.findLastVisibleItemPosition() >= users.size() - 1) {
                    refreshData(103);
                }
            }
        });
        root.addView(list);
        emptyView = new TextView(context);
        emptyView.setText(R.string.empty);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setRootView(root);
    }

    /** 102 reloads from the first page, 103 asks for the next one. */
    public void refreshData(int what) {
        if (what == 103) {
            // The next page number travels as obj; after page 2, it asks for 3. page advances only
            // when showBlacklist reports the page that arrived.
            manager.sendMessage(manager.obtainMessage(103, page + 1));
        } else {
            manager.sendEmptyMessage(what);
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void resetList() {
        users.clear();
        page = 1;
        hasMore = true;
        adapter.notifyDataSetChanged();
    }

    /** A page of blocked users: page 1 replaces the list, later pages add to it; an empty page ends the paging. */
    public void showBlacklist(List list, int page) {
        // Page 0 or below is treated as the first page.
        if (page <= 1) {
            users.clear();
        }
        // This stores the page the caller reports, not page + 1, so the next scroll asks for the
        // page after it.
        this.page = Math.max(page, 1);
        // A null or empty page ends paging, so the scroll listener stops asking until resetList
        // turns hasMore back on.
        hasMore = list != null && !list.isEmpty();
        if (list != null) {
            for (Object user : list) {
                users.add((FollowUserModel) user);
            }
        }
        adapter.notifyDataSetChanged();
        // After page 1 this shows only when page 1 itself was empty, because later pages only add
        // rows.
        emptyView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void removeItem(int position) {
        // Out-of-range positions remove nothing, but the empty view below is still updated.
        if (position >= 0 && position < users.size()) {
            users.remove(position);
            adapter.notifyDataSetChanged();
        }
        emptyView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void showEmpty() {
        emptyView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
