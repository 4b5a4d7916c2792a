package unnamed;

import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;

/** The room's event (activity) area; it follows the room's lifecycle through BaseLiveHolder. */
public class LiveEventHolder extends BaseLiveHolder {
    public LiveEventHolder(LiveManager manager) {
        super(manager);
    }
}
