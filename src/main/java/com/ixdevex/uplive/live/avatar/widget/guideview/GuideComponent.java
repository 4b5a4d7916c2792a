package com.ixdevex.uplive.live.avatar.widget.guideview;

/** Anchor and alignment values of a guide component. */
public interface GuideComponent extends GuideProvider {
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    int FIT_START = 16;
    int FIT_CENTER = 32;
    int FIT_END = 64;
}
