/*
 * Lists a user's followed users in a paged RecyclerView and passes row follow changes to
 * NickEditEngine. onCreateView creates UserListPage, which builds UserListView and sends 102 for
 * page 1. Scrolling to the end sends 103 with the next page number. Both go through the
 * overridable loadPage, whose callbacks post the rows to showPage. A follow or unfollow queues its
 * uid before asking the engine, and the result messages (10020 and 10023 on success, 10021 and
 * 10024 on failure) take uids from that queue in order. The arguments carry userId, plus extraInfo
 * as JSON text.
 */
package com.ixdevex.uplive.profile.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.init.dao.user.UserRepository;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.profile.adapter.FocusAdapter;
import com.ixdevex.uplive.profile.engine.NickEditEngine;
import com.ixdevex.uplive.proto.FollowUserList;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItemHolder;
import unnamed.LiveManager;
import com.ixdevex.uplive.net.ResponseCallbacks;
import unnamed.UserPreferences;

/**
 * The users a user follows, page by page (scrolling to the end loads the next page). A row's
 * button follows (10019) or unfollows (10022) that user, and the row shows the new state.
 * FansFragment lists the user's fans the same way.
 */
public class FocusFragment extends BaseUpFragment {
    /**
     * Also the rule for more pages: a page with fewer than 20 rows ends the paging.
     */
    protected static final int PAGE_SIZE = 20;

    public static FocusFragment newInstance(JsonObject extraInfo, long userId) {
        return withArgs(new FocusFragment(), extraInfo, userId);
    }

    public static FocusFragment newSelfInstance() {
        return newInstance(null, UserPreferences.getUserId());
    }

    /**
     * The generic type gives each subclass its own type back. The JsonObject is stored as its
     * string form, since a Bundle can't hold it, and a null one is left out.
     */
    protected static <F extends FocusFragment> F withArgs(F fragment, JsonObject extraInfo, long userId) {
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        if (extraInfo != null) {
            args.putString("extraInfo", extraInfo.toString());
        }
        fragment.setArguments(args);
        return fragment;
    }

    protected long getUserId() {
        // Without arguments this falls back to the current user's id; with arguments but no
        // "userId" key, getLong gives 0.
        return getArguments() != null ? getArguments().getLong("userId") : UserPreferences.getUserId();
    }

    protected JsonObject getExtraInfo() {
        String json = getArguments() != null ? getArguments().getString("extraInfo") : null;
        // Each call parses the stored text into a new JsonObject; no stored text gives null.
        return json != null ? JsonParser.parseString(json).getAsJsonObject() : null;
    }

    /**
     * Overridden by FansFragment to build a FansAdapter.
     */
    protected RecyclerAdapter<FollowUserModel> createAdapter(List<FollowUserModel> users, LiveManager manager) {
        return new FocusAdapter(users, manager, getExtraInfo());
    }

    /**
     * Overridden by FansFragment to ask for fans instead of followed users.
     */
    protected void loadPage(UserRepository repository, int page, ResponseCallbacks.DataCallback<List<FollowUserModel>> callback,
                            ResponseCallbacks.ErrorCallback error) {
        repository.getFollowList(FollowUserList.Request.newBuilder().setVuid(getUserId()).setPage(page).setPageSize(PAGE_SIZE).build(), callback, error);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        page = new UserListPage(this, inflater, container);
        return page.getDC().getRootView();
    }

    /** Loads the pages (102 first, 103 the page in obj) and sends the row buttons' follow changes. */
    class UserListPage extends LiveManager {
        private final UserListView view;
        private final NickEditEngine engine;
        private final UserRepository repository;
        /**
         * Uids of follow and unfollow requests still waiting for a result. Each result message
         * takes the oldest one, so results are matched to requests in the order they were sent.
         */
        private final ArrayDeque<Long> pendingUids = new ArrayDeque<>();

        UserListPage(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
            super(fragment, inflater, container);
            view = new UserListView(this, inflater, container);
            setMainDC(view);
            engine = new NickEditEngine(this);
            repository = new UserRepository(getContext());
            sendEmptyMessage(102);
        }

        @Override
        public BaseItemHolder getDC() {
            return view;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 102:
                case 103: {
                    // 102 always loads page 1; 103 carries the page number boxed as an Integer in
                    // obj.
                    int page = msg.what == 102 ? 1 : (Integer) msg.obj;
                    // Set before the request so the scroll listener sends no second 103 while this
                    // page is loading.
                    view.loading = true;
                    // Both callbacks go through post before touching the view and clear loading
                    // first.
                    loadPage(repository, page, users -> post(() -> {
                        view.loading = false;
                        view.showPage(users, page);
                    }), error -> post(() -> {
                        view.loading = false;
                        // A failure goes through showPage with no rows, so hasMore becomes false.
                        // For example, after a failed page 3, page becomes 3 and scrolling sends
                        // no more 103; a failed page 1 clears the list.
                        view.showPage(null, page);
                        showToastShort(R.string.net_error);
                    }));
                    break;
                }
                case 10019:
                    // The uid is queued before the engine call so that the result message finds
                    // it.
                    pendingUids.add((Long) msg.obj);
                    engine.follow((Long) msg.obj, false);
                    break;
                case 10022:
                    pendingUids.add((Long) msg.obj);
                    engine.unfollow((Long) msg.obj);
                    break;
                case 10020:
                    // followType 1 after a successful follow, 0 after a successful unfollow.
                    view.setFollowType(pendingUids.poll(), 1);
                    break;
                case 10023:
                    view.setFollowType(pendingUids.poll(), 0);
                    break;
                case 10021:
                    pendingUids.poll();
                    // A positive arg1 is shown as the toast's string resource; otherwise the
                    // default failure text is used.
                    showToastShort(msg.arg1 > 0 ? msg.arg1 : R.string.live_attention_failure);
                    break;
                case 10024:
                    pendingUids.poll();
                    showToastShort(R.string.net_error);
                    break;
            }
        }
    }

    /** The list: page 1 replaces the rows, later pages add to them; an empty page ends the paging. */
    class UserListView extends PageDisplayController {
        private final List<FollowUserModel> users = new ArrayList<>();
        private final RecyclerAdapter<FollowUserModel> adapter;
        private final TextView emptyView;
        /**
         * Package-private because UserListPage sets it around each request.
         */
        boolean loading;
        private boolean hasMore = true;
        /**
         * The last page shown; the scroll listener asks for page + 1.
         */
        private int page = 1;

        UserListView(@NonNull LiveManager manager, @NonNull LayoutInflater inflater, ViewGroup container) {
            super(manager, inflater, container);
            FrameLayout root = new FrameLayout(context);
            RecyclerView list = new RecyclerView(context);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            list.setLayoutManager(layoutManager);
            adapter = createAdapter(users, manager);
            list.setAdapter(adapter);
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Runs on each scroll callback. A request is sent only when nothing is
                    // loading, more pages are expected, and the last visible row is the last row.
                    if (!loading && hasMore && layoutManager.findLastVisibleItemPosition() >= users.size() - 1) {
                        // For example, after page 2 has been shown, this asks for page 3.
                        manager.sendMessage(manager.obtainMessage(103, page + 1));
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

        void showPage(List<FollowUserModel> list, int page) {
            // Page 1, whether from 102 or a failed first load, replaces the rows; later pages add
            // to them.
            if (page <= 1) {
                users.clear();
            }
            // Math.max keeps the page at least 1.
            this.page = Math.max(page, 1);
            // For example, 20 rows keep paging on, 7 rows end it, and null ends it.
            hasMore = list != null && list.size() >= PAGE_SIZE;
            if (list != null) {
                users.addAll(list);
            }
            adapter.notifyDataSetChanged();
            // The empty text covers the list whenever no rows remain, including after a failed
            // first load.
            emptyView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
        }

        void setFollowType(long uid, int followType) {
            // Every row with that uid is updated, not only the first.
            for (FollowUserModel user : users) {
                if (user.getUid() == uid) {
                    user.setFollowType(followType);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
