package unnamed;

/** The player side of a room's stream callbacks (StreamListener, ZegoStreamCallback extend it). */
public interface PlayerCallback {
}
