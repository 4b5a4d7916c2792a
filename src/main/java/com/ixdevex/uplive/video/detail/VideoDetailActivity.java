/*
 * Builds the pager's list from the tapped post and the cached feed list, and keeps one shared
 * VideoDetailHolder on the selected page. show attaches the holder to a page and plays that post,
 * and the activity's pause, resume and destroy steps are passed on to the holder.
 */
package com.ixdevex.uplive.video.detail;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedCache;
import unnamed.LiveManager;

/**
 * Full-screen video posts ("feedinfo" extra: the post tapped). When the post is among the videos
 * the focus list cached (FeedCache), the pager pages through them from it; otherwise it shows the
 * one post. The shown page plays its video; the others show their covers.
 */
public class VideoDetailActivity extends BaseUpActivity {

    /**
     * Filled once in onCreate and handed to the adapter; because the cache is copied here, later
     * changes to FeedCache.feedList do not reach this pager.
     */
    private final List<FeedInfoModel> feeds = new ArrayList<>();
    private VideoDetailHolder videoDetailHolder;
    private VideoDetailPagerAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FeedInfoModel feed = (FeedInfoModel) getIntent().getParcelableExtra("feedinfo");
        int start = 0;
        if (feed != null) {
            // A rid match opens the whole cached list at that post; otherwise the pager holds just
            // this post.
            int index = indexIn(FeedCache.feedList, feed);
            if (index >= 0) {
                feeds.addAll(FeedCache.feedList);
                start = index;
            } else {
                feeds.add(feed);
            }
        }
        LiveManager manager = new LiveManager(this) {
        };
        videoDetailHolder = new VideoDetailHolder(this);
        adapter = new VideoDetailPagerAdapter(manager, feeds);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                show(position);
            }
        });
        setContentView(pager);
        // Without the extra the list is empty, and the screen closes at once after its content
        // view is set.
        if (feeds.isEmpty()) {
            finish();
            return;
        }
        pager.setCurrentItem(start, false);
        // Deferred to the pager's message queue, so the first post starts playing after the pager
        // is attached; the lambda needs this final copy of start.
        final int first = start;
        pager.post(() -> show(first));
    }

    /**
     * Position of the first item with the same rid, or -1 when the cache is null or holds no
     * match; null items are skipped.
     */
    private static int indexIn(List<FeedInfoModel> list, FeedInfoModel feed) {
        if (list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            FeedInfoModel item = list.get(i);
            if (item != null && item.getRid() == feed.getRid()) {
                return i;
            }
        }
        return -1;
    }

    private void show(int position) {
        if (position < 0 || position >= feeds.size()) {
            return;
        }
        adapter.attachVideoDetail(position, videoDetailHolder);
        videoDetailHolder.play(feeds.get(position));
    }

    @Override
    public void onPause() {
        super.onPause();
        videoDetailHolder.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoDetailHolder.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoDetailHolder.release();
    }
}
