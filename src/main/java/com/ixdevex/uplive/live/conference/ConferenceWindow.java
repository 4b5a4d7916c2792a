package com.ixdevex.uplive.live.conference;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.ConferenceUser;
import unnamed.PanelEvent;

/**
 * A co-host's video window in the room: the stream view, the user's name, a muted mark, a frame
 * that lights while the user speaks and, on the host's side, a kick-out button. A tap on the
 * window or on the button goes to the click listener with the window's uid.
 */
public class ConferenceWindow extends FrameLayout {

    public interface KickoutClickListener {
        void doKickOut(int uid);

        void onItemClick(int uid);
    }

    /** The same two taps under the names LiveRoomBase uses. */
    public interface OnKickoutClickListener {
        void onKickout(Integer uid);

        void onUserClick(Integer uid);
    }

    /** Volume states: 0 silent (muted), 1 quiet, 2 speaking (frame lit). */
    private static final int VOLUME_SPEAKING = 2;

    private final FrameLayout videoContainer;
    private final View speakingFrame;
    private final TextView nameView;
    private final TextView muteView;
    private final TextView kickoutView;
    private View contentView;
    private int uid;
    private int volumeStatus;
    private ValueAnimator volumeAnimator;
    private KickoutClickListener kickoutClickListener;
    private OnKickoutClickListener onKickoutClickListener;

    public ConferenceWindow(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
        videoContainer = new FrameLayout(context);
        addView(videoContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        speakingFrame = new View(context);
        speakingFrame.setBackgroundColor(Color.argb(90, 255, 200, 0));
        speakingFrame.setVisibility(GONE);
        addView(speakingFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        nameView = label(context, Gravity.BOTTOM | Gravity.START);
        muteView = label(context, Gravity.TOP | Gravity.START);
        muteView.setText("Muted");
        muteView.setVisibility(GONE);
        kickoutView = label(context, Gravity.TOP | Gravity.END);
        kickoutView.setText("X");
        kickoutView.setVisibility(GONE);
        kickoutView.setOnClickListener(v -> {
            if (kickoutClickListener != null) kickoutClickListener.doKickOut(uid);
            if (onKickoutClickListener != null) onKickoutClickListener.onKickout(uid);
        });
        setOnClickListener(v -> {
            if (kickoutClickListener != null) kickoutClickListener.onItemClick(uid);
            if (onKickoutClickListener != null) onKickoutClickListener.onUserClick(uid);
        });
    }

    private TextView label(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(11);
        view.setShadowLayer(2, 0, 0, Color.BLACK);
        view.setPadding(8, 4, 8, 4);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    /** Shows view (the user's stream) in the window, taking it from where it stood before. */
    public void setContentView(View view) {
        contentView = view;
        videoContainer.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            videoContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Keeps the stream view of a window not on screen yet; setContentView shows it later. */
    public void setContentViewPrepare(View view) {
        contentView = view;
    }

    public View getContenView() {
        return contentView;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    public void setIsShowKickOutBtn(boolean show) {
        kickoutView.setVisibility(show ? VISIBLE : GONE);
    }

    /** On the host's side (show) other users' windows carry the kick-out button. */
    public void setShowOrWatch(boolean showOrWatch) {
        setIsShowKickOutBtn(showOrWatch);
    }

    public void setKickoutClickListener(KickoutClickListener listener) {
        kickoutClickListener = listener;
    }

    public void setKickoutClickListener(OnKickoutClickListener listener) {
        onKickoutClickListener = listener;
    }

    public void setUserModel(PanelEvent user) {
        if (user != null) {
            nameView.setText(user.getUsername());
        }
    }

    public void setUserModel(ConferenceUser user) {
        if (user != null && user.username != null) {
            nameView.setText(String.valueOf(user.username));
        }
    }

    /** The big window: it fills its parent, without name or kick-out button. */
    public void setMainWindowMode() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        nameView.setVisibility(GONE);
        kickoutView.setVisibility(GONE);
    }

    /** Small windows stand three across the conference area (width), each 3:4. */
    public void setWindowWidth(int width) {
        int w = width / 3;
        setLayoutParams(new ViewGroup.LayoutParams(w, w * 4 / 3));
    }

    public void showVideo() {
        videoContainer.setVisibility(VISIBLE);
    }

    public void hideVideo() {
        videoContainer.setVisibility(INVISIBLE);
    }

    public void setMute(boolean mute) {
        muteView.setVisibility(mute ? VISIBLE : GONE);
    }

    public void setVolumeStatus(int status) {
        volumeStatus = status;
        speakingFrame.setVisibility(status == VOLUME_SPEAKING ? VISIBLE : GONE);
    }

    public boolean isVolumeHighlighted() {
        return volumeStatus == VOLUME_SPEAKING;
    }

    public boolean isVolumeAnimating() {
        return volumeAnimator != null && volumeAnimator.isRunning();
    }

    /** The speaking frame pulses until stopVolumeAnimation. */
    public void startVolumeAnimation() {
        stopVolumeAnimation();
        speakingFrame.setVisibility(VISIBLE);
        volumeAnimator = ObjectAnimator.ofFloat(speakingFrame, "alpha", 1f, 0.3f);
        volumeAnimator.setDuration(500);
        volumeAnimator.setRepeatMode(ValueAnimator.REVERSE);
        volumeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        volumeAnimator.start();
    }

    public void stopVolumeAnimation() {
        if (volumeAnimator != null) {
            volumeAnimator.cancel();
            volumeAnimator = null;
        }
        speakingFrame.setAlpha(1f);
        speakingFrame.setVisibility(isVolumeHighlighted() ? VISIBLE : GONE);
    }
}
