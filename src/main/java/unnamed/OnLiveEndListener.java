package unnamed;

import com.ixdevex.uplive.model.db.LiveListModel;

/** Told by the watch manager (LiveWatchManager) when the watched room's live has ended. */
public interface OnLiveEndListener {
    void onLiveEnd(LiveListModel liveListModel);
}
