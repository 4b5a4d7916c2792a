/*
 * Builds the list, the hint and the delete row in code and starts loading page 1 as soon as it is
 * constructed. Each load is a message 100 to the manager carrying the page number. showData and
 * showNetError end that load: they clear the loading flag and use the page field to decide whether
 * to replace rows, append rows or step back. The scroll listener, the delete row and the hint all
 * read the same items list. handleRefresh and the scroll listener are the only callers of
 * loadPage, and clearData empties the rows without touching the paging state.
 */
package com.ixdevex.uplive.profile.dc;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.profile.adapter.WatchHistoryAdapter;
import com.ixdevex.uplive.proto.RoomNormalIntoHistory;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveManager;
import unnamed.WatchHistoryController;

/**
 * The watch-history page of WatchHistoryController: the rooms the user entered (WatchHistoryAdapter
 * rows), pulled down to reload, scrolled to the end for the next page (message 100 with the page),
 * and a delete button that asks to clear the history (MSG_CLEAR_REQUEST). A first page with no
 * rows, or a failed load with none shown, shows a hint instead of the list.
 */
public class WatchHistoryDC extends PageDisplayController {
    /**
     * The one row list handed to adapter.setItems; the scroll listener and the delete row both
     * check that it is non-empty before acting.
     */
    private final List<RoomNormalIntoHistory.IntoHistoryInfo> items = new ArrayList<>();
    private final WatchHistoryAdapter adapter;
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView listView;
    private final TextView hintView;
    /**
     * The page last requested, not the last one loaded; showNetError steps it back so the next
     * scroll to the end asks for the same page again.
     */
    private int page = 1;
    /**
     * Set by loadPage and cleared only by showData or showNetError, so the scroll listener sends
     * at most one next-page request at a time.
     */
    private boolean loading;
    /**
     * Set when a later page comes back empty, and cleared only by handleRefresh.
     */
    private boolean noMore;

    public WatchHistoryDC(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        // 16dp in pixels, e.g. a density of 2.0 gives 32 px of padding on every side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        adapter = new WatchHistoryAdapter(manager);
        listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the bottom is reached. The non-empty check stops an empty first page from
                // paging on to page 2.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !loading && !noMore && !items.isEmpty()) {
                    loadPage(page + 1);
                }
            }
        });
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(this::handleRefresh);

        TextView clearView = new TextView(context);
        clearView.setText(R.string.delete);
        clearView.setGravity(Gravity.END);
        clearView.setPadding(pad, pad, pad, pad);
        clearView.setOnClickListener(v -> {
            // With no rows shown, a tap on delete sends nothing.
            if (!items.isEmpty()) {
                manager.sendEmptyMessage(WatchHistoryController.MSG_CLEAR_REQUEST);
            }
        });
        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        hintView.setPadding(pad, pad, pad, pad);
        hintView.setVisibility(View.GONE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(clearView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(hintView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(refreshLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setRootView(root);
        loadPage(1);
    }

    private void loadPage(int page) {
        // Stored before the reply arrives, because showData reads it to decide between replacing
        // and appending.
        this.page = page;
        loading = true;
        manager.sendMessage(manager.obtainMessage(100, page));
    }

    /** Reloads from the first page. */
    public void handleRefresh() {
        // Paging can resume after a refresh even if an earlier page had ended it.
        noMore = false;
        loadPage(1);
    }

    public void finishRefresh() {
        refreshLayout.setRefreshing(false);
    }

    /** A page loaded: the first page replaces the rows, a later one adds to them; an empty later page ends the paging. */
    @SuppressWarnings("unchecked")
    public void showData(List data) {
        loading = false;
        // Page 1 (or less) replaces the rows, even when the reply is empty.
        if (page <= 1) {
            items.clear();
        }
        if (data == null || data.isEmpty()) {
            // An empty page 1 leaves noMore false; the empty-items check in the scroll listener
            // already blocks paging. For example, an empty page 3 sets noMore, and later scrolls
            // stop asking.
            noMore = page > 1;
        } else {
            items.addAll((List<RoomNormalIntoHistory.IntoHistoryInfo>) data);
        }
        adapter.setItems(items);
        // 0 is the sentinel showHint reads as "hide the hint".
        showHint(items.isEmpty() ? R.string.empty : 0);
        finishRefresh();
    }

    public void showNetError() {
        loading = false;
        // For example, a failed page 3 sets page back to 2, so the next scroll at the end requests
        // page 3 again. Page 1 is never stepped below 1.
        if (page > 1) {
            page--;
        }
        // Rows already shown stay as they are, and no hint is shown.
        if (items.isEmpty()) {
            showHint(R.string.net_error_refresh);
        }
    }

    /** The history was cleared on the server. */
    public void clearData() {
        items.clear();
        // The adapter is cleared through its own call, and the hint then stands in for the empty
        // list.
        adapter.clearItems();
        showHint(R.string.empty);
    }

    private void showHint(int textId) {
        // 0 hides the hint; any other value is used as a string resource id.
        if (textId == 0) {
            hintView.setVisibility(View.GONE);
        } else {
            hintView.setText(textId);
            hintView.setVisibility(View.VISIBLE);
        }
    }
}
