package com.ixdevex.uplive.live.openlive;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.databinding.ViewCenterGuideHintBinding;

/** The hint text of a guide, centred over its target as the open-live icon is; callers give the text and move it off the target (a positive y offset puts it below). */
public abstract class GuideHintComponent extends OpenLiveIconComponent {

    @NonNull
    public abstract String getHintText();

    @Override
    public View getView(LayoutInflater inflater) {
        ViewCenterGuideHintBinding binding = ViewCenterGuideHintBinding.inflate(inflater);
        binding.guideHint.setText(getHintText());
        return binding.getRoot();
    }
}
