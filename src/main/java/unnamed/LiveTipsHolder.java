package unnamed;

import com.ixdevex.uplive.live.dc.holder.TipsHolder;

/** The room's tips under the name LiveRoomBase builds them by; see TipsHolder. */
public class LiveTipsHolder extends TipsHolder {
    public LiveTipsHolder(LiveManager manager) {
        super(manager);
    }
}
