package com.ixdevex.uplive.record.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.main.ClientStatisticsFragment;
import unnamed.RecordDelegate;

/**
 * Short-video recorder screen (RecordDelegate: camera preview, segments, beauty, stickers); the "config" / topic extras are read by the recorder.
 */
public class RecordActivity extends BaseSimpleActivity {

    @Override
    public BaseFragment createFragment() {
        return new Page();
    }

    /** The screen's page: its manager and that manager's view. */
    public static class Page extends ClientStatisticsFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            manager = new RecordDelegate(this, inflater, container);
            return manager.getDC() == null ? null : manager.getDC().getView();
        }
    }
}
