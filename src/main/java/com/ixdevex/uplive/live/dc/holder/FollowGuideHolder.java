package com.ixdevex.uplive.live.dc.holder;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aig.ludoup.R;

import unnamed.AttentionResult;
import unnamed.LiveManager;

/**
 * The follow guide of a viewer's room: show() pops a "follow the anchor" prompt at the bottom of
 * the room; a tap on it follows the anchor (manager message 1018 through followAuthor). A follow
 * of the anchor (onFollowResult) or setVisible(false) closes it.
 */
public class FollowGuideHolder extends BaseLiveHolder {
    /** Follow source reported with the request: the in-room follow guide. */
    private static final int FOLLOW_TYPE_GUIDE = 3;
    private PopupWindow popup;
    /** Set once the viewer follows the anchor; the guide then stays closed. */
    private boolean guideDone;

    public FollowGuideHolder(LiveManager manager) {
        super(manager);
    }

    public void show() {
        if (isSelfLive || guideDone || getManager().getContext() == null || getManager().getContext().isFinishing()) {
            return;
        }
        if (popup == null) {
            TextView guide = new TextView(getManager().getContext());
            guide.setText(R.string.live_attention_author);
            guide.setGravity(Gravity.CENTER);
            guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followAuthor(FOLLOW_TYPE_GUIDE);
                    setVisible(false);
                }
            });
            popup = new PopupWindow(guide, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setOutsideTouchable(true);
        }
        View anchor = getManager().getContext().getWindow().getDecorView();
        if (!popup.isShowing()) {
            popup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public void setVisible(boolean visible) {
        if (visible) {
            show();
        } else if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    /** The viewer unfollowed the anchor: the guide may show again. */
    public void onAttentionRemoved(long uid) {
        if (uid == getAuthorUid()) {
            guideDone = false;
        }
    }

    public void onFollowResult(AttentionResult result) {
        if (result != null && result.getUid() == getAuthorUid()) {
            guideDone = true;
            setVisible(false);
        }
    }
}
