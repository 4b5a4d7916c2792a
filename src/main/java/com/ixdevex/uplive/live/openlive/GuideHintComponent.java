package com.ixdevex.uplive.live.openlive;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.databinding.ViewCenterGuideHintBinding;
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideComponent;

/** The hint text of a guide, centred over its target; callers give the text and move it off the target (a positive y offset puts it below). */
public abstract class GuideHintComponent implements GuideComponent {

    @NonNull
    public abstract String getHintText();

    @Override
    public View getView(LayoutInflater inflater) {
        ViewCenterGuideHintBinding binding = ViewCenterGuideHintBinding.inflate(inflater);
        binding.guideHint.setText(getHintText());
        return binding.getRoot();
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
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
