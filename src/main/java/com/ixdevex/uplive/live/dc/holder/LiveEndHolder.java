/*
 * Builds a full-screen summary over the room when a live ends and keeps it in step with the guest
 * list. showEnd stores the finish model, creates the popup the first time it is called, fills the
 * summary and shows the popup at the anchor. setJoinedUids may come before or after showEnd,
 * because updateSummary only writes text once both the summary view and the finish model exist.
 * The close button dismisses the popup and finishes the activity.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.model.RoomFinishModel;
import com.ixdevex.uplive.live.model.RoomInfoModel;

import java.util.HashSet;
import java.util.Set;

import unnamed.LiveManager;

/**
 * The host's live-end screen: showEnd covers the room with the live's summary (time, viewers,
 * likes, new fans, income and, in a multi-live room, the guests who joined) and a button that
 * leaves the room. LiveEndShowHolder is the name the host room builds it by.
 */
public class LiveEndHolder extends BaseLiveHolder {
    private PopupWindow popup;
    private RoomInfoModel roomModel;
    /**
     * A set, so a guest who joined more than once is counted once in the joined-guests line.
     */
    private final Set<Long> joinedUids = new HashSet<>();
    private TextView summaryView;
    private RoomFinishModel finishModel;

    public LiveEndHolder(LiveManager manager) {
        super(manager);
    }

    public void setRoomModel(RoomInfoModel roomModel) {
        this.roomModel = roomModel;
    }

    /** The guests who joined this live; a showing screen is updated. */
    public void setJoinedUids(Set<Long> uids) {
        // The set is copied rather than kept, and a null list clears it.
        joinedUids.clear();
        if (uids != null) {
            joinedUids.addAll(uids);
        }
        updateSummary();
    }

    public void showEnd(RoomFinishModel model, View anchor) {
        // Nothing shows without a model or anchor, or while the activity is missing or finishing.
        if (model == null || anchor == null || getManager().getContext() == null || getManager().getContext().isFinishing()) {
            return;
        }
        finishModel = model;
        // The popup is built once; later calls reuse it and only refresh the text.
        if (popup == null) {
            LinearLayout content = new LinearLayout(getManager().getContext());
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            TextView title = new TextView(getManager().getContext());
            title.setText(R.string.finish_live);
            content.addView(title);
            summaryView = new TextView(getManager().getContext());
            summaryView.setGravity(Gravity.CENTER);
            content.addView(summaryView);
            TextView close = new TextView(getManager().getContext());
            close.setText(R.string.finish);
            close.setOnClickListener(v -> {
                // The popup is taken off the window before the activity finishes.
                popup.dismiss();
                getManager().getContext().finish();
            });
            content.addView(close);
            popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popup.setBackgroundDrawable(new ColorDrawable(0xCC000000));
        }
        // The text is filled before the first show, so it never appears empty.
        updateSummary();
        if (!popup.isShowing()) {
            popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
    }

    private void updateSummary() {
        if (summaryView == null || finishModel == null) {
            return;
        }
        String text = getManager().getString(R.string.live_end_summary, finishModel.getLiveTimes(), finishModel.getPeoples(),
                finishModel.getLikeNum(), finishModel.getFansIncr(), finishModel.getMoneyTotal());
        // The extra line appears only when guests joined; for example, three uids add a line
        // formatted with 3.
        if (!joinedUids.isEmpty()) {
            text += "\n" + getManager().getString(R.string.live_end_joined_guests, joinedUids.size());
        }
        summaryView.setText(text);
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }
}
