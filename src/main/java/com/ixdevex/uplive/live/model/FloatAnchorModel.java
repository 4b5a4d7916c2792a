package com.ixdevex.uplive.live.model;

import unnamed.AnchorInfo;

/** An anchor shown in the floating window; isFastLive when its stream plays over the fast-live url. */
public class FloatAnchorModel extends AnchorInfo {
    public boolean isFastLive;

    public FloatAnchorModel() {
    }

    public FloatAnchorModel(long uid, int position) {
        super(uid, position);
    }
}
