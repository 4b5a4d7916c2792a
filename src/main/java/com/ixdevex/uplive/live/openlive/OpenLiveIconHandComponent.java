package com.ixdevex.uplive.live.openlive;

import android.view.LayoutInflater;
import android.view.View;

import com.ixdevex.uplive.databinding.ViewOpenLiveGuideIconHandBinding;
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideComponent;

/** The hand pointing at the open-live icon, below it. */
public class OpenLiveIconHandComponent implements GuideComponent {

    @Override
    public View getView(LayoutInflater inflater) {
        return ViewOpenLiveGuideIconHandBinding.inflate(inflater).getRoot();
    }

    @Override
    public int getAnchor() {
        return ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
