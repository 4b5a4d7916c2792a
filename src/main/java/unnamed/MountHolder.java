package unnamed;

import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;

/** The room's mount holder, one of the holders the room passes lifecycle calls to. */
public class MountHolder extends BaseLiveHolder {
    public MountHolder(LiveManager manager) {
        super(manager);
    }
}
