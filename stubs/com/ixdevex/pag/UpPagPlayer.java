// Stand-in for the maker's pag module over the PAG animation renderer (not rebuilt here): no frames are drawn, so a prepared animation reports ready and, once told to play, ends at once.
package com.ixdevex.pag;

import android.os.Handler;
import android.os.Looper;

public class UpPagPlayer {
    public static final int STATE_IDLE = 1;
    public static final int STATE_READY = 3;
    public static final int STATE_ENDED = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private EventListener listener;
    private ErrorReportListener errorReportListener;
    private UpPagView view;
    private String dataSource;
    private float volume = 1f;
    private boolean playWhenReady;
    private int repeatMode;
    private int state = STATE_IDLE;

    public interface EventListener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);
    }

    public interface ErrorReportListener {
        void onError(Exception error);
    }

    public EventListener getListener() {
        return listener;
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    public ErrorReportListener getErrorReportListener() {
        return errorReportListener;
    }

    public void setErrorReportListener(ErrorReportListener listener) {
        this.errorReportListener = listener;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (playWhenReady && state == STATE_READY) {
            moveTo(STATE_ENDED);
        }
    }

    public void setView(UpPagView view) {
        this.view = view;
    }

    public void setDataSource(String pathOrUrl) {
        dataSource = pathOrUrl;
    }

    public void prepareAsync() {
        if (dataSource == null || dataSource.isEmpty()) {
            if (errorReportListener != null) {
                errorReportListener.onError(new IllegalStateException("no PAG source"));
            }
            moveTo(STATE_IDLE);
            return;
        }
        moveTo(STATE_READY);
        if (playWhenReady) {
            moveTo(STATE_ENDED);
        }
    }

    public void stop() {
        state = STATE_IDLE;
        handler.removeCallbacksAndMessages(null);
    }

    private void moveTo(final int newState) {
        state = newState;
        handler.post(() -> {
            if (listener != null) {
                listener.onPlayerStateChanged(playWhenReady, newState);
            }
        });
    }
}
