/*
 * Shows a two-column grid of video covers and keeps the paging state needed to load more. Refresh
 * and load-more requests go out as messages 102 and 103 to the manager. setLoading, showVideos and
 * the error methods take the results, and the getters supply the paging values and the device's
 * place for requests. Changes made on other screens arrive through setFeedInfoHolder and
 * setUserIdResponse.
 */
package com.ixdevex.uplive.video.videolist;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.widget.VSwipRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.FeedHomeResponseModel;
import unnamed.FeedInfoHolder;
import unnamed.ImageUrlUtil;
import unnamed.LiveManager;
import unnamed.UserIdResponse;

/**
 * The video list page: the videos' covers in two columns. Pull to refresh sends 102, scrolling
 * near the end sends 103 for the next page, a tap sends VideoListHandler.FEED_DETAIL_WHAT with the
 * post. Pages are numbered from 0; the last post's rid is the next page's cursor.
 */
public class VideoListDC extends PageDisplayController {

    /**
     * The page size handed out by getPageSize; the list itself does not cap a page at this number.
     */
    private static final int PAGE_SIZE = 20;

    private final VideoListConfig config;
    private final List<FeedInfoModel> videos = new ArrayList<>();
    private final VideoAdapter adapter = new VideoAdapter();
    private VSwipRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Set through setLoading; while it is true, scrolling sends no further load-more request.
     */
    private boolean loading;
    /**
     * Turned off by an empty or missing page, which stops load-more requests until a later page
     * brings results again.
     */
    private boolean hasMore = true;
    private int pageIndex;
    private long lastId;
    /**
     * The rid of the post last opened, or 0 for none; resume redraws the list once when it is set.
     */
    private long clickedRid;

    public VideoListDC(@NonNull LiveManager manager, @NonNull LayoutInflater inflater, ViewGroup container, VideoListConfig config) {
        super(manager, inflater, container);
        this.config = config;
        inflateLayout(R.layout.video_list, inflater, container);
    }

    @Override
    public void initViews() {
        // The shared layout's toolbar is hidden when the layout has one.
        View toolbar = rootView.findViewById(R.id.toolbarLayout);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerCommon);
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Loads more when scrolling down near the end: with 20 videos, a last visible
                // position of 16 or more sends 103, unless a load is running or the last page came
                // back empty.
                if (dy > 0 && !loading && hasMore && layoutManager.findLastVisibleItemPosition() >= videos.size() - 4) {
                    manager.sendEmptyMessage(103);
                }
            }
        });
        if (refreshLayout != null) {
            // A pull refresh skips setRefreshing(true), since the layout already shows its spinner
            // when pulled.
            refreshLayout.setOnRefreshListener(() -> refreshList(false));
        }
    }

    @Override
    public void bindData() {
    }

    /** Reloads from the first page; showSpinner also shows the pull-to-refresh spinner. */
    public void refreshList(boolean showSpinner) {
        if (showSpinner && refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        // Jumps to the top before asking for the first page, so the replaced list is seen from its
        // start.
        recyclerView.scrollToPosition(0);
        manager.sendEmptyMessage(102);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // Only the end of a load stops the spinner; starting a load leaves the spinner as it is.
        if (!loading && refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /** A page of videos: a refresh replaces the list, a later page is appended. */
    public void showVideos(FeedHomeResponseModel model, boolean isRefresh) {
        List<FeedInfoModel> page = model == null ? null : model.getFeedList();
        // A refresh resets pageIndex to 0; any other page raises it by one, even when that page is
        // empty or missing.
        if (isRefresh) {
            videos.clear();
            pageIndex = 0;
        } else {
            pageIndex++;
        }
        if (page != null) {
            videos.addAll(page);
        }
        hasMore = page != null && !page.isEmpty();
        // The cursor for the next request comes from the response, or is 0 without one.
        lastId = model == null ? 0 : model.getCursor();
        adapter.notifyDataSetChanged();
    }

    public void showLoadFailed() {
        manager.showToastSys(R.string.net_error);
    }

    public void showNetworkError() {
        manager.showToastSys(R.string.net_error_refresh);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getNextPageIndex() {
        return pageIndex + 1;
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }

    public long getLastId() {
        return lastId;
    }

    /** The device's last known place (network or GPS), or null without one or without permission. */
    public Location getLocation() {
        // Only the coarse permission is checked; a provider that still refuses is caught below.
        if (context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        // The network provider is tried before GPS, and the first non-null last-known location
        // wins.
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
                // provider off or not allowed: try the next
            }
        }
        return null;
    }

    /** Remembers the post opened, so a change reported for it can be shown when the page returns. */
    public void onFeedClick(FeedInfoModel feed) {
        clickedRid = feed == null ? 0 : feed.getRid();
    }

    /** A post changed elsewhere (likes, comments): its row shows the new one. */
    public void setFeedInfoHolder(FeedInfoHolder holder) {
        FeedInfoModel feed = holder.getFeedInfo();
        if (feed == null) {
            return;
        }
        for (int i = 0; i < videos.size(); i++) {
            // Posts are matched by rid: only the first match is replaced, and a post that is not
            // in the list is ignored.
            if (videos.get(i).getRid() == feed.getRid()) {
                videos.set(i, feed);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /** A user was filtered out (blocked, reported): their videos leave the list. */
    public void setUserIdResponse(UserIdResponse response) {
        boolean changed = false;
        for (Iterator<FeedInfoModel> it = videos.iterator(); it.hasNext(); ) {
            FeedInfoModel feed = it.next();
            // Every video of that uid is removed, and posts without user info stay; the grid is
            // redrawn only when something was removed.
            if (feed.getUserInfo() != null && feed.getUserInfo().getUid() == response.getUserId()) {
                it.remove();
                changed = true;
            }
        }
        if (changed) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Back on the page: the post opened last is shown again as it is now. */
    public void resume() {
        if (clickedRid != 0) {
            clickedRid = 0;
            adapter.notifyDataSetChanged();
        }
    }

    private class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            SimpleDraweeView cover = new SimpleDraweeView(parent.getContext());
            // Cover height is 4/3 of half the screen width: a screen 1080 pixels wide gives 540,
            // then 720.
            int height = (int) (parent.getResources().getDisplayMetrics().widthPixels / 2 * 4f / 3f);
            cover.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return new RecyclerView.ViewHolder(cover) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final FeedInfoModel feed = videos.get(position);
            SimpleDraweeView cover = (SimpleDraweeView) holder.itemView;
            String url = feed.getContent() == null ? null : feed.getContent().getCoverUrl();
            // The cover URL gets the "_300_300" size suffix through ImageUrlUtil; a post without
            // content passes null.
            cover.setImageURI(ImageUrlUtil.getSizedUrl(url, "_300_300"));
            // The click carries the post itself as the message object.
            cover.setOnClickListener(v -> manager.sendMessage(manager.obtainMessage(VideoListHandler.FEED_DETAIL_WHAT, feed)));
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }
    }
}
