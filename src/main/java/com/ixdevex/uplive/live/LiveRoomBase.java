package com.ixdevex.uplive.live;

import android.text.TextUtils;

import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.utils.download.DownloadManager;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.DownloadTask;
import unnamed.PanelGift;
import unnamed.Logger;
import unnamed.MountResourceUtils;

/**
 * The rooms' gift and mount animation files: keeps the gift models of the latest gift list (by
 * id), downloads the animations that are not on the device yet (through DownloadManager's queue)
 * and forgets the gifts a new full list no longer has.
 */
public class LiveRoomBase {
    public static final LiveRoomBase INSTANCE = new LiveRoomBase();
    /** The same instance under the name the gift panel uses. */
    public static final LiveRoomBase instance = INSTANCE;

    private static final String TAG = "GiftResource";
    private final Map<Long, PanelGift> gifts = new ConcurrentHashMap<>();

    private LiveRoomBase() {
    }

    public void cacheGiftModel(PanelGift giftModel) {
        if (giftModel != null) {
            gifts.put(giftModel.getId(), giftModel);
        }
    }

    public PanelGift getGiftModel(long giftId) {
        return gifts.get(giftId);
    }

    /** Keeps the list's gifts and fetches the animations of the animated ones not cached yet. */
    public void cacheGiftList(List<PanelGift> giftModels) {
        if (giftModels == null) {
            return;
        }
        for (PanelGift giftModel : giftModels) {
            if (giftModel != null) {
                cacheGiftModel(giftModel);
                preloadGift(giftModel, false, false);
            }
        }
    }

    /** A new full list: gifts it no longer has are forgotten. */
    public void clearOldGiftList(List<PanelGift> giftModels) {
        if (giftModels == null) {
            return;
        }
        Set<Long> ids = new HashSet<>();
        for (PanelGift giftModel : giftModels) {
            if (giftModel != null) {
                ids.add(giftModel.getId());
            }
        }
        gifts.keySet().retainAll(ids);
    }

    /**
     * Fetches the gift's animation unless it is cached. Without force only animated gifts are
     * fetched; highPriority puts the download ahead of the queue (a pack gift the user may send now).
     */
    public void preloadGift(PanelGift giftModel, boolean force, boolean highPriority) {
        if (giftModel == null || (!force && !giftModel.isAnimated())) {
            return;
        }
        download(giftModel.getWebpUrl(), highPriority, "gift " + giftModel.getId());
    }

    /** Whether one of the mount's animation files is still missing. */
    public boolean needsMountDownload(MallMountInfo.MountInfo mountInfo) {
        if (mountInfo == null) {
            return false;
        }
        if (isMissing(MountResourceUtils.getMainResourceUrl(mountInfo))) {
            return true;
        }
        return !MountResourceUtils.hasSingleResource(mountInfo)
                && isMissing(MountResourceUtils.getSecondResourceUrl(mountInfo));
    }

    /** Queues the mount files that are not cached. */
    public void preloadMountUrls(List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            download(url, false, "mount");
        }
    }

    private boolean isMissing(String url) {
        return !TextUtils.isEmpty(url) && !DownloadManager.INSTANCE.isCached(url);
    }

    private void download(String url, boolean highPriority, String from) {
        if (!isMissing(url)) {
            return;
        }
        Logger.debug(TAG, "preload " + from + " url=" + url);
        DownloadManager.INSTANCE.download(new DownloadTask().setUrl(url).setSilent(true)
                .setHighPriority(highPriority).setFrom(from), highPriority);
    }
}
