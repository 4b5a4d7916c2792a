/*
 * Plays an MP4 gift or vehicle effect through a player obtained from Mp4Util, acting as an
 * animated item with no drawable of its own. Construction starts playback at once. When the player
 * arrives, onPlayerReady does one of two things: if a positive duration is reported, it schedules
 * timerTask to start the player after delayMillis and stop it after duration × playTimes; if not,
 * it schedules a stop after five seconds. If Mp4Util's second callback fires less than a second
 * after a start, up to maxRetry fresh attempts follow. Every stop path except release goes through
 * stopComponent, which releases the player on its own looper and notifies readyListener at most
 * once.
 */
package com.ixdevex.uplive.live.animation.animation.webpgift;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.dc.holder.LiveBottomHolder;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.utils.FileSizeUtil;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.io.File;

import unnamed.AnimatedDrawable;
import unnamed.AnimationListener;
import unnamed.DisplayUtils;
import unnamed.Logger;
import unnamed.Mp4Util;

public class Mp4Component extends AnimatedDrawable {
    private final String tag = "Mp4Component";
    private SimpleExoPlayer player;
    private Handler handler;
    private PlaybackCallback callback;
    private Uri uri;
    private Rect clipRect;

    /**
     * Length of one play in milliseconds. The 5000 default is replaced by the player's reported
     * duration in onPlayerReady before timerTask uses it.
     */
    private long duration = 5000;
    private int playTimes;
    /**
     * Wait before timerTask starts a ready player. Constructors without this argument pass 1000.
     */
    private long delayMillis = 1000;
    private AnimationListener readyListener;
    /*是否已销毁*/
    private boolean destroyed = false;
    /**
     * 是否为礼物动画,true为礼物，false为座驾
     */
    private boolean isGift = true;
    /**
     * 播放错误重试次数
     */
    private int retryCount = 0;
    /**
     * 播放错误最大重试次数
     */
    private final int maxRetry = 3;
    private String ownerTag = "", ownerId = "", ownerName = "";
    /**
     * 记录播放动画的起始时间戳，用于处理播放时间过短的异常，处的代码会在出现异常时重新播放
     */
    public long startTime = 0;

    public Mp4Component(ViewGroup parent, @NonNull Uri uri, int playTimes) {
        this(parent, uri, playTimes, 1000);
    }

    public Mp4Component(ViewGroup parent, @NonNull Uri uri, int playTimes, long delayMillis) {
        this(parent, uri, playTimes, delayMillis, false);
    }

    /**
     * isPlayCarSound marks a vehicle effect, so isGift becomes false and applyVolume reads the
     * vehicle sound switch; it is also passed on to Mp4Util as isCarGift. Field initializers,
     * timerTask included, run before this body, so timerTask is non-null when startPlayback is
     * called here.
     */
    public Mp4Component(ViewGroup parent, @NonNull Uri uri, int playTimes, long delayMillis, boolean isPlayCarSound) {
        super(parent.getContext());
        this.uri = uri;
        this.isGift = !isPlayCarSound;
        this.delayMillis = delayMillis;
        startPlayback(parent, playTimes, isPlayCarSound);
    }

    /**
     * Each setter returns this for chaining. Playback has already begun in the constructor, so a
     * player that becomes ready before a setter runs sees that listener as null.
     */
    public Mp4Component setCallback(PlaybackCallback callback) {
        this.callback = callback;
        return this;
    }

    public Mp4Component setReadyListener(AnimationListener readyListener) {
        this.readyListener = readyListener;
        return this;
    }

    public Mp4Component setOwnerName(String name) {
        this.ownerName = name;
        return this;
    }

    public Mp4Component setOwnerId(String id) {
        this.ownerId = id;
        return this;
    }

    public Mp4Component setOwnerTag(String tag) {
        this.ownerTag = tag;
        return this;
    }

    public void applyVolume() {
        if (player != null) {
            // Volume is 1 only when the global sound switch is on and the switch for this kind is
            // on: gift sound when isGift, vehicle sound otherwise. For example, a gift with sound
            // enabled but gift sound off gets volume 0.
            float volume = LiveBottomHolder.soundEnabled &&
                    (isGift ? LiveBaseUtil.isPlayGiftSound : LiveBaseUtil.isPlayCarSound) ? 1 : 0;
            player.setVolume(volume);
            Logger.debug(tag, "soundSwitch this = " + this + ",volume=" + volume + ",soundSwitch=" + LiveBottomHolder.soundEnabled + ",isPlayCarSound=" + LiveBaseUtil.isPlayCarSound + ",isPlayGiftSound=" + LiveBaseUtil.isPlayGiftSound + ",mGiftOrMount=" + isGift);
        }
    }

    private void startPlayback(ViewGroup parent, int playTimes, boolean isCarGift) {
        this.playTimes = playTimes;
        // Reset on every attempt, retries included, so the one-second check in onTooShortPlayback
        // measures from the latest start.
        startTime = System.currentTimeMillis();
        Mp4Util.INSTANCE.playMp4(uri.getPath(), parent, playTimes,
                player -> onPlayerReady(playTimes, player),
                aBoolean -> onTooShortPlayback(parent, playTimes, isCarGift, aBoolean),
                isCarGift
        );
    }

    private void onPlayerReady(int playTimes, SimpleExoPlayer player) {
        this.player = player;
        // release or a stop may have run while the player was being prepared; in that case the new
        // player is released at once instead of being started.
        if (destroyed) {    //已经停止了
            Logger.debug(tag, "mp4Check.destroyed.onPlayer=" + player + ",timer=" + timerTask + ",this=" + this);
            destroyPlayer();
            return;
        }

        duration = player == null ? 0 : player.getDuration();
        Logger.debug(tag, "mp4Duration=" + duration + ",playTimes=" + playTimes + ",player=" + player + ",retryCount=" + retryCount + ",uri=" + uri);

        applyVolume();

        // Scheduled tasks are tied to the context's lifecycle only when that context is a
        // LifecycleOwner; otherwise owner stays null.
        LifecycleOwner owner = null;
        if (getContext() != null && getContext() instanceof LifecycleOwner) {
            owner = (LifecycleOwner) getContext();
        }

        // ExoPlayer reports an unknown duration as a negative constant, so only a positive value
        // counts as playable.
        if (player != null && player.getDuration() > 0) {
            if (callback != null) callback.onPlayable();
            // timerTask is null only after release. Then, once retries are used up, the component
            // stops instead of scheduling anything.
            if (timerTask != null)
                TaskScheduler.getInstance().postDelayedWithLifecycle(owner, timerTask, delayMillis);
            else if (retryCount >= maxRetry) {
                stopComponent();
            }
        } else {
            // With no usable duration the bounds become the full screen, and the stop comes after
            // a fixed 5000ms instead of a computed length.
            clipRect = new Rect(0, 0, DisplayUtils.screenWidth, DisplayUtils.screenHeight);
            if (timerTask != null)
                TaskScheduler.getInstance().postDelayedWithLifecycle(owner, () -> stopFromPostDelay(), 5000);
            else if (retryCount >= maxRetry) {
                // When retries are used up and no playable duration was ever reported, the file at
                // the URI path is deleted; an empty path skips the deletion.
                stopComponent();
                String path = Mp4Component.this.uri.getPath();
                if (!TextUtils.isEmpty(path)) {
                    FileSizeUtil.deleteFile(new File(path));
                }
            }
        }
    }

    private void onTooShortPlayback(ViewGroup parent, int playTimes, boolean isCarGift, Boolean aBoolean) {
        long currentTime = System.currentTimeMillis();

        // A retry needs three things: the signal came under 1000ms after start, fewer than
        // maxRetry retries have run, and nothing has stopped the component. For example, at
        // retryCount 2 it still retries (retryPlay raises it to 3), but at 3 a short play stops
        // instead, so there are at most four attempts.
        if (currentTime - startTime < 1000 && retryCount < maxRetry && !destroyed) {
            Logger.debug(tag, "stopPlayer.time.too.short.time=" + (currentTime - startTime) + ",player=" + player + ",uri=" + uri + ",retryCount=" + retryCount);

            // The current player is captured so the release posted to its looper targets this
            // player, even if a retry later replaces the field.
            SimpleExoPlayer tempPlayer = player;
            if (tempPlayer != null) {
                obtainPlayerHandler().post(() -> releasePlayerSafely(tempPlayer));
            }

            TaskScheduler.getInstance().postDelayed(() -> retryPlay(parent, playTimes, isCarGift), 100);
        } else {
            stopComponent();
        }
    }

    private void retryPlay(ViewGroup parent, int playTimes, boolean isCarGift) {
        // Counted before restarting, so onTooShortPlayback and onPlayerReady see the new attempt
        // number.
        retryCount++;
        ClientReporter.INSTANCE.reportEvent("exception_gift_mp4");
        startPlayback(parent, playTimes, isCarGift);
    }

    private void releasePlayerSafely(SimpleExoPlayer tempPlayer) {
        try {
            Logger.debug(tag, "stopPlayer.time.too.short.release.tempPlayer" + tempPlayer);
            if (tempPlayer != null) {
                tempPlayer.stop();
                tempPlayer.release();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void stopFromPostDelay() {
        stopComponent();
    }

    private void notifyReady() {
        // The flag limits readyListener to one callback, even though the timer, short-play and
        // failure paths can each reach stopComponent.
        if (!notified) {
            notified = true;
            readyListener.onAnimationEnd(Mp4Component.this);
        }
    }

    private boolean notified = false;

    private Handler obtainPlayerHandler() {
        // The player is used on its application looper. The handler is rebuilt when a retry
        // delivers a player on a different looper. When player is null, the cached handler is
        // returned, possibly null.
        if (player != null && (handler == null || handler.getLooper() != player.getApplicationLooper())) {
            handler = new Handler(player.getApplicationLooper());
        }
        return handler;
    }

    private String getDeviceInfo() {
        return "{'sdkInt':'" + Build.VERSION.SDK_INT + "','model':'" + Build.MODEL + "','manufacturer':'"
                + Build.MANUFACTURER + "','product':'" + Build.PRODUCT + "','brand':'" + Build.BRAND + "','board':'"
                + Build.BOARD + "','device':'" + Build.DEVICE + "'}";
    }

    private String getRoomInfo() {
        return LiveBaseUtil.liveRoomManager.getRoom() != null
                ? "{'roomId':'" + LiveBaseUtil.liveRoomManager.getRoom().getRoomId() + "','anchor':'" + LiveBaseUtil.liveRoomManager.getAnchor() + "'}"
                : "";
    }

    private void destroyPlayer() {
        // Set before releasing, so a player delivered later to onPlayerReady is released at once
        // rather than started.
        destroyed = true;
        Logger.info(tag, "stopPlayer." + player + ",uri=" + uri);
        if (player != null) {
            obtainPlayerHandler().post(this::releasePlayerNow);
        }
    }

    private void releasePlayerNow() {
        try {
            Logger.info(tag, "doStopPlayer." + player);
            if (player != null) {
                player.stop();
                player.release();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        // Clearing both means later calls find no player to start or release until a new one
        // arrives.
        player = null;
        handler = null;
    }

    /**
     * Posted by onPlayerReady after delayMillis and cancelled by release. It starts playback on
     * the player's thread, then schedules the stop after duration × playTimes; e.g. 4000ms with
     * playTimes 2 stops 8000ms later.
     */
    private Runnable timerTask = new Runnable() {
        private void startFromTimer() {
            Logger.debug(tag, "mp4play.start.timer=" + timerTask + ",mp4Player=" + player);
            if (player != null) {
                player.setPlayWhenReady(true);
            }
        }

        private void stopFromTimerTask() {
            Logger.debug(tag, "mp4play.stop");
            destroyPlayer();
            stopComponent();
        }

        @Override
        public void run() {
            Handler playerHandler = obtainPlayerHandler();
            if (playerHandler != null) {
                playerHandler.post(this::startFromTimer);
            }

            // timerTask is null here only if release cleared it in the meantime; the component
            // then stops instead of scheduling a later stop.
            if (timerTask == null) {
                stopComponent();
            } else {
                LifecycleOwner owner = null;
                if (getContext() != null && getContext() instanceof LifecycleOwner) {
                    owner = (LifecycleOwner) getContext();
                }
                TaskScheduler.getInstance().postDelayedWithLifecycle(owner, this::stopFromTimerTask, duration * playTimes);
            }
        }
    };

    public void stopComponent() {
        Logger.info(tag, "doStop");
        destroyPlayer();
        // readyListener is notified only when the context is an Activity, and then on its UI
        // thread; with any other context the player is released without notification.
        if (getContext() != null && getContext() instanceof Activity) {
            if (readyListener != null) {
                ((Activity) getContext()).runOnUiThread(Mp4Component.this::notifyReady);
            }
        }

    }

    @Override
    public void release() {
        super.release();
        // Cancelling and nulling timerTask makes later onPlayerReady calls take their stop
        // branches instead of scheduling playback.
        if (timerTask != null) {
            TaskScheduler.getInstance().cancel(timerTask);
            timerTask = null;
        }
        destroyPlayer();
    }

    @Override
    public Rect getBounds() {
        // Empty until onPlayerReady sees no positive duration and sets the full-screen rect.
        return clipRect == null ? new Rect(0, 0, 0, 0) : clipRect;
    }

    /** Playback is timed by the player, not by an animator. */
    @Override
    public Animator createAnimator() {
        return null;
    }

    @Override
    public Drawable createDrawable() {
        return null;
    }

    /**
     * Called from onPlayerReady whenever a player reports a positive duration, which can happen
     * again on a retried attempt.
     */
    public interface PlaybackCallback {
        void onPlayable();
    }

}
