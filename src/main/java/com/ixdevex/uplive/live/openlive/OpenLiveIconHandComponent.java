package com.ixdevex.uplive.live.openlive;

import android.view.LayoutInflater;
import android.view.View;

import com.ixdevex.uplive.databinding.ViewOpenLiveGuideIconHandBinding;

/** The hand pointing at the open-live icon, below it (centred, like the icon). */
public class OpenLiveIconHandComponent extends OpenLiveIconComponent {

    @Override
    public View getView(LayoutInflater inflater) {
        return ViewOpenLiveGuideIconHandBinding.inflate(inflater).getRoot();
    }

    @Override
    public int getAnchor() {
        return ANCHOR_BOTTOM;
    }
}
