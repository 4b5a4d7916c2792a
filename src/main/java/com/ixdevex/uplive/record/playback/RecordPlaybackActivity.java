/*
 * Hosts the recorded-video preview. The activity's Page builds a PlaybackManager, whose
 * constructor creates the RecordPlaybackDC and registers it with setMainDC. The page then returns
 * that controller's view.
 */
package com.ixdevex.uplive.record.playback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.main.ClientStatisticsFragment;

import unnamed.BaseItemHolder;
import unnamed.LiveManager;

/**
 * Preview of a recorded video (RecordPlaybackDC reads the video and cover extras): loop playback,
 * cover change, save and next.
 */
public class RecordPlaybackActivity extends BaseSimpleActivity {

    @Override
    public BaseFragment createFragment() {
        return new Page();
    }

    /** Manager of the preview page: builds RecordPlaybackDC. */
    public static class PlaybackManager extends LiveManager {
        /**
         * Created once in the constructor; getDC hands back this same instance, so the view Page
         * returns belongs to the registered controller.
         */
        private final RecordPlaybackDC dc;

        public PlaybackManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
            super(fragment, inflater, container);
            dc = new RecordPlaybackDC(this, inflater, container);
            setMainDC(dc);
        }

        @Override
        public BaseItemHolder getDC() {
            return dc;
        }
    }

    public static class Page extends ClientStatisticsFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            manager = new PlaybackManager(this, inflater, container);
            // No null check is made here, since PlaybackManager's getDC returns the controller
            // built in its constructor.
            return manager.getDC().getView();
        }
    }
}
