package com.ixdevex.uplive.live.conference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The column of co-host windows (flConference of live_watch_item): ConferenceLiveManager adds each
 * ConferenceWindow at its index, sized to this column's width, so they stack top to bottom.
 */
public class ConferenceViewGroup extends LinearLayout {

    public ConferenceViewGroup(Context context) {
        this(context, null);
    }

    public ConferenceViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
