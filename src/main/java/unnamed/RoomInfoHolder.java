package unnamed;

import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;

/** The room's info card; it follows the room's lifecycle through BaseLiveHolder. */
public class RoomInfoHolder extends BaseLiveHolder {
    public RoomInfoHolder(LiveManager manager, boolean needsRefresh) {
        super(manager, needsRefresh);
    }
}
