package unnamed;

import java.util.List;

/** The H5 game asked for the room users' uids. */
public class UidListEvent {
    /** The uids the openIds resolved to. */
    public List<Long> uids;
}
