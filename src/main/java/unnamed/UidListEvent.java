package unnamed;

/** The H5 game asked for the room users' uids. */
public class UidListEvent {
}
