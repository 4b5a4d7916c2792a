/*
 * A guide component that inflates the open-live icon layout and places it over its target,
 * centred, with no offset. The hand and hint components extend it and override getView, and the
 * hand also overrides getAnchor.
 */
package com.ixdevex.uplive.live.openlive;

import android.view.LayoutInflater;
import android.view.View;

import com.ixdevex.uplive.databinding.ViewOpenLiveGuideIconBinding;
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideComponent;

/** The open-live icon drawn over the target. */
public class OpenLiveIconComponent implements GuideComponent {

    @Override
    public View getView(LayoutInflater inflater) {
        return ViewOpenLiveGuideIconBinding.inflate(inflater).getRoot();
    }

    @Override
    public int getAnchor() {
        return ANCHOR_OVER;
    }

    @Override
    public int getFitPosition() {
        return FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        // Zero offsets keep the icon exactly centred on the target.
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
