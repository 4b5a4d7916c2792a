package com.ixdevex.uplive.live.dc.holder;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;

import java.util.ArrayDeque;
import java.util.Queue;

import unnamed.LiveManager;

/**
 * The room's broadcast notices: each system broadcast is queued in arrival order and shown in
 * turn in a banner at the top of the room, SHOW_MS each; pollBroadcast takes the oldest one off.
 */
public class BroadcastHolder extends BaseLiveHolder {
    static final long SHOW_MS = 5000L;

    private final Queue<String> pending = new ArrayDeque<>();
    private TextView banner;
    private final Runnable next = this::showNext;

    public BroadcastHolder(LiveManager manager) {
        super(manager);
    }

    public void showBroadcastInfo(ConnectorSystem.SystemBroadcast broadcast) {
        if (broadcast != null && broadcast.getContent() != null && !broadcast.getContent().isEmpty()) {
            pending.add(broadcast.getContent());
            if (banner == null || banner.getVisibility() != View.VISIBLE) {
                showNext();
            }
        }
    }

    /** The next notice in the banner; the banner hides when none is left. */
    private void showNext() {
        if (!(rootView instanceof ViewGroup)) {
            return;
        }
        if (banner == null) {
            banner = new TextView(rootView.getContext());
            ((ViewGroup) rootView).addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        String text = pending.poll();
        banner.setVisibility(text != null ? View.VISIBLE : View.GONE);
        if (text != null) {
            banner.setText(text);
            banner.postDelayed(next, SHOW_MS);
        }
    }

    /** The oldest notice not taken yet, or null. */
    public String pollBroadcast() {
        return pending.poll();
    }
}
