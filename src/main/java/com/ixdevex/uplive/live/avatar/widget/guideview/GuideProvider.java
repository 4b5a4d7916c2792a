package com.ixdevex.uplive.live.avatar.widget.guideview;

import android.view.LayoutInflater;
import android.view.View;

/** A view a guide shows beside its target: on which side (anchor), aligned how, moved by offsets in dp. */
public interface GuideProvider {
    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
