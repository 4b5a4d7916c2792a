package com.ixdevex.uplive.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.aig.image.core.view.PPImageView;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;

/**
 * An expression (e.g. dice) sent in chat or on a seat: it plays the animated picture once, then
 * shows the result picture. An expression already played shows its result at once.
 */
public class LiveEmojiView extends PPImageView {

    /** How long the animated picture plays before the result shows. */
    private static final long PLAY_MILLIS = 2000L;

    private boolean playingAnim;
    private long playingId;
    private final Runnable showResult = () -> playingAnim = false;

    public LiveEmojiView(Context context) {
        super(context);
    }

    public LiveEmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isPlayingAnim() {
        return playingAnim;
    }

    public boolean isPlaying() {
        return isPlayingAnim();
    }

    /** false drops a play in progress, so the next play starts at once. */
    public void setPlayingAnim(boolean playingAnim) {
        this.playingAnim = playingAnim;
        if (!playingAnim) {
            removeCallbacks(showResult);
        }
    }

    public void play(String resultPic, String showPic, long id) {
        play(resultPic, showPic, id, false);
    }

    public void play(String resultPic, String showPic, long id, boolean played) {
        removeCallbacks(showResult);
        playingId = id;
        if (played || showPic == null || showPic.isEmpty()) {
            playingAnim = false;
            setAutoPlayUrl(resultPic);
            return;
        }
        playingAnim = true;
        setAutoPlayUrl(showPic);
        postDelayed(() -> {
            if (playingId == id) {
                setAutoPlayUrl(resultPic);
                showResult.run();
            }
        }, PLAY_MILLIS);
    }

    public void showExpression(ConnectorUser.ExpressionMsg msg, boolean played) {
        if (msg != null) {
            play(msg.getResultPic(), msg.getShowPic(), System.nanoTime(), played);
        }
    }

    public void play(ConnectorUser.ExpressionMsg msg, boolean played) {
        showExpression(msg, played);
    }

    /** A new expression in chat: plays it from the start. */
    public void showEmoji(ConnectorUser.ExpressionMsg msg) {
        showExpression(msg, false);
    }
}
