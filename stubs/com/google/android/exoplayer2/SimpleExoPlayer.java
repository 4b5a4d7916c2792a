// Stand-in for ExoPlayer's SimpleExoPlayer (served as an AAR; a player is a host not rebuilt here): it decodes and shows nothing, but runs the player's states
// (buffering, ready, ended, idle on error) with the clip's duration read from a local file, its repeat mode and its listeners, on the looper that built it.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }

    private final Looper mLooper;
    private final Handler mHandler;
    private final CopyOnWriteArrayList<EventListener> mListeners = new CopyOnWriteArrayList<>();
    private MediaItem mItem;
    private int mState = STATE_IDLE;
    private boolean mPlayWhenReady;
    private int mRepeatMode = REPEAT_MODE_OFF;
    private float mVolume = 1f;
    private long mDuration;
    private boolean mReleased;
    private Surface mSurface;
    private final Runnable mEnd = this::onClipEnd;

    private SimpleExoPlayer(Context context) {
        mLooper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        mHandler = new Handler(mLooper);
    }

    public Looper getApplicationLooper() {
        return mLooper;
    }

    /** The surface the video would be drawn on; this stand-in draws no frames. */
    public void setVideoSurface(Surface surface) {
        mSurface = surface;
    }

    /** Draws on the view's surface texture, or on none while it has none. */
    public void setVideoTextureView(TextureView view) {
        mSurface = view == null || view.getSurfaceTexture() == null ? null : new Surface(view.getSurfaceTexture());
    }

    public void addListener(EventListener listener) {
        mListeners.addIfAbsent(listener);
    }

    public void removeListener(EventListener listener) {
        mListeners.remove(listener);
    }

    public void setMediaItem(MediaItem mediaItem) {
        mItem = mediaItem;
    }

    /**
     * Without a media item this stub stays idle, while the library's prepare moves an empty
     * timeline to STATE_ENDED.
     */
    public void prepare() {
        if (mReleased || mItem == null || mState != STATE_IDLE) return;
        setState(STATE_BUFFERING);
        mHandler.post(() -> {
            if (mReleased || mState != STATE_BUFFERING) return;
            Uri uri = mItem.uri;
            // Only local paths are checked and measured here; any other URI is never opened,
            // becomes ready at once with duration 0, and so ends at once when playing without
            // repeat.
            String path = uri.getScheme() == null || "file".equals(uri.getScheme()) ? uri.getPath() : null;
            if (path != null && !new File(path).isFile()) {
                ExoPlaybackException error = new ExoPlaybackException("Source not found: " + uri, new java.io.FileNotFoundException(path));
                for (EventListener l : mListeners) l.onPlayerError(error);
                setState(STATE_IDLE);
                return;
            }
            mDuration = path != null ? readDuration(path) : 0;
            setState(STATE_READY);
            scheduleEnd();
        });
    }

    private static long readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException | RuntimeException ignored) {
                // nothing more to release
            }
        }
    }

    private void setState(int state) {
        boolean wasPlaying = isPlaying();
        mState = state;
        for (EventListener l : mListeners) {
            l.onPlaybackStateChanged(state);
            l.onPlayerStateChanged(mPlayWhenReady, state);
        }
        if (wasPlaying != isPlaying()) for (EventListener l : mListeners) l.onIsPlayingChanged(isPlaying());
    }

    private void scheduleEnd() {
        mHandler.removeCallbacks(mEnd);
        // No position is kept, so each resume waits the whole duration again, where the library
        // carries on from where playback paused.
        if (mState == STATE_READY && mPlayWhenReady) mHandler.postDelayed(mEnd, mDuration);
    }

    private void onClipEnd() {
        if (mReleased || mState != STATE_READY) return;
        if (mRepeatMode != REPEAT_MODE_OFF) {
            for (EventListener l : mListeners) l.onPositionDiscontinuity(DISCONTINUITY_REASON_AUTO_TRANSITION);
            mHandler.postDelayed(mEnd, Math.max(mDuration, 1));
        } else {
            setState(STATE_ENDED);
        }
    }

    public boolean isPlaying() {
        return mState == STATE_READY && mPlayWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (mPlayWhenReady == playWhenReady) return;
        boolean wasPlaying = isPlaying();
        mPlayWhenReady = playWhenReady;
        for (EventListener l : mListeners) {
            l.onPlayWhenReadyChanged(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST);
            l.onPlayerStateChanged(playWhenReady, mState);
        }
        if (wasPlaying != isPlaying()) for (EventListener l : mListeners) l.onIsPlayingChanged(isPlaying());
        scheduleEnd();
    }

    public boolean getPlayWhenReady() {
        return mPlayWhenReady;
    }

    public int getPlaybackState() {
        return mState;
    }

    public void setRepeatMode(int repeatMode) {
        // Unlike the library, no listener is told of the new repeat mode.
        mRepeatMode = repeatMode;
    }

    public int getRepeatMode() {
        return mRepeatMode;
    }

    public void setVolume(float volume) {
        mVolume = Math.max(0f, Math.min(1f, volume));
    }

    public float getVolume() {
        return mVolume;
    }

    /** The clip's length in ms (0 when it could not be read). */
    public long getDuration() {
        // The library reports C.TIME_UNSET for an unknown duration instead of 0.
        return mDuration;
    }

    public void stop() {
        mHandler.removeCallbacks(mEnd);
        if (mState != STATE_IDLE) setState(STATE_IDLE);
    }

    public void release() {
        mReleased = true;
        mHandler.removeCallbacksAndMessages(null);
        mListeners.clear();
        mState = STATE_IDLE;
    }
}
