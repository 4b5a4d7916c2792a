package com.ixdevex.uplive.main;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.statistics.ClientStatisticsReporter;

/**
 * Tab page fragment that records how long it was shown (event "page_duration", key1 the page
 * class, d the seconds) and can be asked to go back to its top.
 */
public class ClientStatisticsFragment extends BaseUpFragment {

    private long resumeTime;

    /** Scrolls the page back to its top; needRefresh also reloads it (here: resumes its manager). */
    public void backTop(boolean needRefresh) {
        if (needRefresh && manager != null) {
            manager.onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (resumeTime > 0) {
            int seconds = (int) ((System.currentTimeMillis() - resumeTime) / 1000);
            resumeTime = 0;
            ClientStatisticsReporter.saveStatisticsDuration("page_duration", getClass().getSimpleName(), null, seconds, null);
        }
    }
}
