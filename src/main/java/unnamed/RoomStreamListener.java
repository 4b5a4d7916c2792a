package unnamed;

import com.ixdevex.uplive.live.manager.conference.lianmai.ConferenceLianMaiManager;

/** The room's co-host side as the co-host report reads it: the manager of the co-host seats (null before there is one). */
public interface RoomStreamListener {
    ConferenceLianMaiManager getLianMaiManager();
}
