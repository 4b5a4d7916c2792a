/*
 * Builds the feed list page and drives its paging. refreshFeed resets the cursor (lastRid), and
 * loadPage asks FeedListPresenter either for a user's posts by last rid or, for uid 0, for square
 * pages by number. Results come back through handleMessage, which clears the loading flag,
 * replaces the rows on a first page or appends them otherwise, and then notifies the adapter. The
 * loading flag keeps at most one request in flight; a refresh asked for meanwhile is kept in
 * refreshPending and replayed once the running load ends. Bus events either trigger a reload or
 * patch single rows found by rid.
 */
package com.ixdevex.uplive.feed.list;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.feed.common.FeedAdapter;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.proto.DynamicList;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityResultEvent;
import unnamed.BaseItemHolder;
import unnamed.DataController;
import unnamed.DynamicAddModel;
import unnamed.FeedDataEvent;
import unnamed.FeedHomeResponseModel;
import unnamed.FeedItemEvent;
import unnamed.FeedLikeResult;
import unnamed.FeedListItem;
import unnamed.FeedPublishLocalHolder;
import unnamed.LiveManager;
import unnamed.LongValueHolder;
import unnamed.ShareRequestModel;
import unnamed.UserIdResponse;

/**
 * Page manager of FeedListFragment: builds the list page (FeedAdapter rows in a RecyclerView),
 * loads the feed pages through FeedListPresenter (a user's posts, or for uid 0 the square) and
 * handles its result messages. The fragment
 * forwards visibility, tab and bus events to it (getDelegate() is the manager itself).
 */
public class FeedListController extends LiveManager {
    /**
     * May be null; the list then acts as the square (uid 0) and the adapter gets type 0.
     */
    private final FeedConfig config;
    private final FeedListPresenter model;
    /**
     * Rows shared with the adapter, which is built on this same list, so every change here must be
     * followed by a notify call.
     */
    private final List<FeedListItem> items = new ArrayList<>();
    private final FeedAdapter adapter;
    private final ListDC dc;
    private FeedPublishLocalModel publishModel;
    /**
     * Cursor of the next load, where 0 means the first page. For a user's list it is the rid of
     * the last row loaded; for the square it is the cursor returned with the last page.
     */
    private long lastRid;
    /** The square's last page loaded (pages from 1). */
    private int squarePage;
    /**
     * Set in loadPage and cleared only by a result or failure message in handleMessage; while it
     * is set, loadPage returns without sending a request.
     */
    private boolean loading;
    /**
     * Set on the first onVisible so the initial load and the local-post insert run once per
     * controller.
     */
    private boolean loaded;
    /** A reload asked for while a page was still loading; it runs once that page is back. */
    private boolean refreshPending;

    public FeedListController(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, FeedConfig config, FeedPublishLocalModel publishModel) {
        super(fragment, inflater, container);
        this.config = config;
        this.publishModel = publishModel;
        this.model = new FeedListPresenter(this, config);
        this.adapter = new FeedAdapter(items, this, config == null ? 0 : config.getType());
        this.dc = new ListDC(this, inflater, container);
        setMainDC(dc);
    }

    /** The object the fragment hands visibility and tab events to. */
    public FeedListController getDelegate() {
        return this;
    }

    @Override
    public BaseItemHolder getDC() {
        return dc;
    }

    /** Reloads from the first page. */
    public void refreshFeed() {
        // The running page is not cancelled: its result is dropped in handleMessage, and the check
        // after the switch starts this refresh, so a stale page never lands on the reset list.
        if (loading) {
            refreshPending = true;
            return;
        }
        lastRid = 0;
        loadPage();
    }

    private void loadPage() {
        if (loading) return;
        loading = true;
        long vuid = config == null ? 0L : config.getUid();
        if (vuid == 0) {
            // uid 0 is the square: its pages come back as 31 (32, 33 when refused or failed).
            model.loadSquareList(lastRid == 0 ? 1 : squarePage + 1, null);
            return;
        }
        // A user's list pages by the rid of its last row rather than by page number.
        model.loadFeedList(DynamicList.Request.newBuilder().setLastRid(lastRid).setVuid(vuid).build());
    }

    public void setListVisible(boolean visible) {
        dc.list.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The first time the page shows it loads; the unsent local post (if any) shows on top meanwhile. */
    public void onVisible() {
        if (!loaded) {
            loaded = true;
            if (publishModel != null) {
                FeedListItem local = model.buildPublishLocalItem();
                if (local != null) {
                    items.add(0, local);
                    adapter.notifyDataSetChanged();
                }
                // Dropped after the first use so later visibility changes never add the local row
                // again.
                publishModel = null;
            }
            refreshFeed();
        }
    }

    public void onInvisible() {
        // Only hides the loading indicator; a request already running still delivers its result.
        dismissLoading();
    }

    /** Reselecting the tab scrolls to the top and reloads. */
    public void onTabReselected() {
        dc.list.scrollToPosition(0);
        refreshFeed();
    }

    public void onCategoryChanged() {
        // The rows are emptied first so the old category does not stay on screen while the new one
        // loads.
        items.clear();
        adapter.notifyDataSetChanged();
        refreshFeed();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                loading = false;
                // While a refresh is pending this page is discarded; the code after the switch
                // then starts the refresh.
                if (refreshPending) break;
                FeedHomeResponseModel data = (FeedHomeResponseModel) msg.obj;
                // A zero cursor means this is the first page: the rows are replaced, with the
                // local publish item (if any) put first.
                if (lastRid == 0) {
                    items.clear();
                    if (data.getLocalPublishList() != null && !data.getLocalPublishList().isEmpty()) {
                        FeedListItem local = data.insertLocalPublishItem();
                        if (local != null) items.add(local);
                    }
                }
                List<FeedListItem> page = model.toFeedItems(data.getFeedList());
                if (page != null && !page.isEmpty()) {
                    items.addAll(page);
                    // The next cursor is the rid of the new last row; for example, a page ending
                    // in rid 812 makes the next request use lastRid 812. A last row without info
                    // leaves the cursor unchanged.
                    lastRid = page.get(page.size() - 1).getInfo() == null ? lastRid : page.get(page.size() - 1).getInfo().getRid();
                }
                adapter.notifyDataSetChanged();
                break;
            case 31:
                loading = false;
                if (refreshPending) break;
                // Remembered so the next scroll load asks for arg1 + 1; page 1 replaces the rows
                // instead of appending to them.
                squarePage = msg.arg1;
                FeedHomeResponseModel square = (FeedHomeResponseModel) msg.obj;
                if (msg.arg1 == 1) items.clear();
                if (square.getItemList() != null && !square.getItemList().isEmpty()) {
                    items.addAll(square.getItemList());
                    // A nonzero cursor moves later loads off page 1. An empty page changes neither
                    // the rows nor the cursor.
                    lastRid = square.getCursor();
                }
                adapter.notifyDataSetChanged();
                break;
            case 32:
            case 33:
            case 5:
            case 29:
            case 10000:
                // Each of these ends the load; all of them except 5 also toast the share error
                // text.
                loading = false;
                dismissLoading();
                if (msg.what != 5) showToastSys(R.string.live_share_error);
                break;
            case 10021:
                dismissLoading();
                // A positive arg1 is used as the toast's string id; otherwise the generic failure
                // text is shown.
                showToastSys(msg.arg1 > 0 ? msg.arg1 : R.string.live_attention_failure);
                break;
            case 10020:
                dismissLoading();
                showToastSys(R.string.live_attention_success);
                break;
            case 10:
                FeedLikeResult like = (FeedLikeResult) msg.obj;
                // With toast id 0, a successful like shows nothing; only the missing-feed code
                // gets a toast.
                if (like != null) handleResultCode(like.getCode(), 0);
                break;
            case 14:
                dismissLoading();
                handleResultCode((ResultResponse.Code) msg.obj, R.string.report_success);
                break;
            case 15:
                dismissLoading();
                break;
            case 20:
                handleResultCode((ResultResponse.Code) msg.obj, 0);
                // The list reloads after this message whatever its code is.
                refreshFeed();
                break;
            case 21:
                showToastSys(R.string.feed_delete_fail);
                break;
            case 24:
                ShareRequestModel share = (ShareRequestModel) msg.obj;
                if (share != null) handleResultCode(share.getCode(), 0);
                break;
            default:
                break;
        }
        // Runs after every message. Once no load is running, a pending refresh starts once,
        // because the flag is cleared before refreshFeed is called.
        if (refreshPending && !loading) {
            refreshPending = false;
            refreshFeed();
        }
    }

    /** A null code is ignored; success toasts only a nonzero id; a missing feed gets its toast. */
    private void handleResultCode(ResultResponse.Code code, int msgToastId) {
        // Failure codes other than the missing-feed one show nothing here.
        if (code == null) return;
        if (code == ResultResponse.Code.SC_SUCCESS) {
            if (msgToastId != 0) showToastSys(msgToastId);
        } else if (code == ResultResponse.Code.SC_DYNAMIC_NOT_EXIST_OR_DELETED) {
            showToastSys(R.string.feed_not_exist);
        }
    }

    private int indexOfRid(long rid) {
        // Linear search in which rows without feed info are skipped and the first match wins; the
        // result is -1 when no row has the rid.
        for (int i = 0; i < items.size(); i++) {
            FeedInfoModel feed = items.get(i).getInfo();
            if (feed != null && feed.getRid() == rid) return i;
        }
        return -1;
    }

    public void handleEvent(UserIdResponse event) {
        refreshFeed();
    }

    public void handleEvent(ShareRequestModel event) {
        handleResultCode(event.getCode(), 0);
    }

    /** A deleted feed's rid: its row goes. */
    public void handleEvent(LongValueHolder event) {
        int index = indexOfRid(event.getValue());
        if (index >= 0) {
            items.remove(index);
            adapter.notifyItemRemoved(index);
        }
    }

    /** A feed changed elsewhere: its row is replaced. */
    public void handleEvent(FeedItemEvent event) {
        FeedInfoModel feed = event.getFeed();
        int index = feed == null ? -1 : indexOfRid(feed.getRid());
        if (index >= 0) {
            // A fresh row is built from the event's feed; a feed that is not in the list is
            // ignored.
            items.set(index, FeedListItem.ofFeed(feed));
            adapter.notifyItemChanged(index);
        }
    }

    public void handleEvent(FeedLikeResult event) {
        handleResultCode(event.getCode(), 0);
    }

    public void handleEvent(DynamicAddModel event) {
        refreshFeed();
    }

    public void handleEvent(ActivityResultEvent event) {
        // Any other result code leaves the list as it is.
        if (event.getResultCode() == android.app.Activity.RESULT_OK) refreshFeed();
    }

    public void handleEvent(FeedPublishLocalHolder event) {
        refreshFeed();
    }

    public void handleEvent(FeedDataEvent event) {
        refreshFeed();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** The list page: one RecyclerView of the feed rows, loading the next page at its end. */
    static class ListDC extends DataController {
        final RecyclerView list;

        ListDC(FeedListController manager, LayoutInflater inflater, ViewGroup container) {
            super(manager, inflater, container);
            list = (RecyclerView) inflater.inflate(R.layout.container_recycler, container, false);
            setRootView(list);
            list.setLayoutManager(new LinearLayoutManager(manager.getContext()));
            list.setAdapter(manager.adapter);
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Fires when the user scrolls down and the list can scroll no further;
                    // repeated callbacks do not stack requests because loadPage returns while
                    // loading is set.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) manager.loadPage();
                }
            });
        }

        /**
         * Left empty because the adapter binds the rows.
         */
        @Override
        public void bindData() {
        }
    }
}
