/*
 * Runs a keyword user search with paging: search() or loadMore() asks UserSearchEngine for a page,
 * and the engine's reply comes back through handleMessage. The nested SearchDC then turns each
 * user into a room row in its list. The manager owns the keyword, the current page number and the
 * loading-more flag. SearchDC owns the views and the row list, and calls back into search() or
 * loadMore() from its buttons, keyboard action, pull-to-refresh and scroll listener.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.main.search.UserSearchEngine;
import com.ixdevex.uplive.main.search.search2.SearchUserRoomAdapter;
import com.ixdevex.uplive.model.json.PermanentRoomModel;
import com.ixdevex.uplive.model.user.FollowUserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The search page (Search2Fragment): the user types a keyword and the matching users are listed,
 * a page at a time, each row opening the user's room. UserSearchEngine answers 10081 with a page
 * of users, 10082 when there are none and 10083 when the request failed.
 */
public class SearchManager extends LiveManager {
    private final SearchDC searchDC;
    private final UserSearchEngine engine;
    private String keyword = "";
    /**
     * The page last asked for, not the last one shown; loadMore raises it before the request, and
     * the no-result and failure replies lower it again.
     */
    private int page = 1;
    /**
     * Set while a later page is in flight, so repeated scroll events send one request; every
     * handled reply clears it.
     */
    private boolean loadingMore;

    public SearchManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        engine = new UserSearchEngine(this);
        searchDC = new SearchDC(this, inflater, container);
        setMainDC(searchDC);
    }

    @Override
    public BaseItemHolder getDC() {
        return searchDC;
    }

    /** A new keyword starts again at the first page; an empty one is not searched. */
    public void search(String text) {
        // The trimmed keyword is stored even when empty, which also stops loadMore from fetching
        // further pages of the previous keyword.
        keyword = text == null ? "" : text.trim();
        if (TextUtils.isEmpty(keyword)) {
            searchDC.stopRefreshing();
            return;
        }
        // Each fresh search restarts at page 1, so its reply replaces the rows rather than
        // appending.
        page = 1;
        engine.search(keyword, page);
    }

    public void loadMore() {
        if (!TextUtils.isEmpty(keyword) && !loadingMore) {
            loadingMore = true;
            // Pre-increment: from page 1 the request is for page 2, and page holds 2 while it is
            // pending.
            engine.search(keyword, ++page);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10081:
                loadingMore = false;
                // Appends when page > 1, e.g. the reply to loadMore's page 2; a page-1 reply
                // replaces the list.
                searchDC.showUsers((List<FollowUserModel>) msg.obj, page > 1);
                break;
            case 10082:
                loadingMore = false;
                // An empty later page means the end: page drops back (2 to 1), so the next scroll
                // asks for page 2 again, and the rows stay as they are.
                if (page > 1) {
                    page--;
                    searchDC.stopRefreshing();
                } else {
                    // An empty first page clears the list before the toast.
                    searchDC.showUsers(new ArrayList<>(), false);
                    showToastShort(R.string.search_empty);
                }
                break;
            case 10083:
                loadingMore = false;
                // A failed later page is undone the same way; a failed first page keeps page 1 and
                // leaves the rows shown.
                if (page > 1) page--;
                searchDC.stopRefreshing();
                showToastShort(R.string.net_error);
                break;
            default:
                break;
        }
    }

    /** The page's views (activity_search): keyword box, search and back buttons, result list. */
    static class SearchDC extends DataController {
        private final SearchManager searchManager;
        private final List<PermanentRoomModel> rows = new ArrayList<>();
        private EditText editSearch;
        private SwipeRefreshLayout refreshLayout;
        private SearchUserRoomAdapter adapter;

        SearchDC(SearchManager manager, LayoutInflater inflater, ViewGroup container) {
            super(manager, inflater, container);
            searchManager = manager;
            inflateLayout(R.layout.activity_search, inflater, container);
        }

        @Override
        public void initViews() {
            editSearch = rootView.findViewById(R.id.editSearch);
            refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
            RecyclerView list = rootView.findViewById(R.id.recyclerCommon);
            // The adapter gets the rows list itself; showUsers changes that list in place and then
            // notifies the adapter.
            adapter = new SearchUserRoomAdapter(rows, manager);
            LinearLayoutManager layoutManager = new LinearLayoutManager(manager.getContext());
            list.setLayoutManager(layoutManager);
            list.setAdapter(adapter);
            // The next page is asked for once the last row shows.
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Only downward scrolls count; e.g. with 20 rows, last visible position 19
                    // triggers loadMore, and the loadingMore flag drops the repeats.
                    if (dy > 0 && !rows.isEmpty() && layoutManager.findLastVisibleItemPosition() >= rows.size() - 1) {
                        searchManager.loadMore();
                    }
                }
            });
            refreshLayout.setOnRefreshListener(() -> searchManager.search(editSearch.getText().toString()));
            editSearch.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    searchManager.search(editSearch.getText().toString());
                    return true;
                }
                return false;
            });
            rootView.findViewById(R.id.search).setOnClickListener(v -> searchManager.search(editSearch.getText().toString()));
            // Clearing the box does not search or empty the results.
            rootView.findViewById(R.id.ivCancel).setOnClickListener(v -> editSearch.setText(""));
            View.OnClickListener back = v -> manager.getContext().finish();
            rootView.findViewById(R.id.ivBack).setOnClickListener(back);
            rootView.findViewById(R.id.close).setOnClickListener(back);
        }

        /** One row per user: the user's room, titled with the name and shown with the avatar, live when they are. */
        void showUsers(List<FollowUserModel> users, boolean append) {
            if (!append) rows.clear();
            if (users != null) {
                for (FollowUserModel user : users) {
                    PermanentRoomModel row = new PermanentRoomModel();
                    row.setAuthorUid(user.getUid());
                    row.setTitle(user.getUsername());
                    row.setPic(user.getAvatar());
                    // A user who is live has the room: the row opens it (else it says the room is not open).
                    row.setRoomId(user.getRoomId());
                    row.setRoomLiving(user.getRoomId() > 0);
                    rows.add(row);
                }
            }
            adapter.notifyDataSetChanged();
            stopRefreshing();
        }

        void stopRefreshing() {
            // Null before initViews has run.
            if (refreshLayout != null) refreshLayout.setRefreshing(false);
        }
    }
}
