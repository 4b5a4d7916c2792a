package com.ixdevex.uplive.record.clip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.main.ClientStatisticsFragment;
import unnamed.ClipRecordDelegate;

/**
 * Video trim screen (ClipRecordDelegate: the picked video, the range indicator and finish).
 */
public class VideoClipActivity extends BaseSimpleActivity {

    @Override
    public BaseFragment createFragment() {
        return new Page();
    }

    /** The screen's page: its manager and that manager's view. */
    public static class Page extends ClientStatisticsFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            manager = new ClipRecordDelegate(this, inflater, container);
            return manager.getDC() == null ? null : manager.getDC().getView();
        }
    }
}
