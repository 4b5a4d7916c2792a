package unnamed;

/** Open the share popup of the room. */
public class ShareEvent {
}
