package unnamed;

/** A red packet the user grabs (BaseLiveManager msg 2020, LiveEngine.grabRedPacket). */
public class RedPacketGrabRequest {
}
