package com.ixdevex.uplive.live.adapter.holder;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import unnamed.LiveManager;

/**
 * Shared by the rows of the room's audience list: shows a user's labels as small tags after the
 * name, and the official-account badge.
 */
public class UserHolder {
    /** Labels that set permissions (e.g. muted) and are not shown to other users. */
    private static final String HIDDEN_LABEL = "ShutUp";

    /** One per list, made with the list's manager. */
    public UserHolder(LiveManager manager) {
    }

    /** Replaces the tags in layout with one per label; showHidden also shows the permission labels. */
    public void setLabels(LinearLayout layout, List<String> labels, boolean showHidden) {
        if (layout == null) {
            return;
        }
        layout.removeAllViews();
        if (labels != null) {
            for (String label : labels) {
                if (label == null || label.isEmpty() || (!showHidden && HIDDEN_LABEL.equals(label))) {
                    continue;
                }
                TextView tag = new TextView(layout.getContext());
                tag.setText(label);
                tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                tag.setPadding(6, 0, 6, 0);
                layout.addView(tag);
            }
        }
        layout.setVisibility(layout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /** The badge shows for official accounts (officialAuth > 0). */
    public void setOfficialAuth(SimpleDraweeView badge, int officialAuth) {
        if (badge != null) {
            badge.setVisibility(officialAuth > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
