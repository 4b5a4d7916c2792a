package unnamed;

/** The host picked a share red packet; the show page buys it (BaseLiveManager.sendRedPacket). */
public class RedPacketEvent extends RedPacketConfig {
    public RedPacketEvent(int effectiveTime, int splitNum, int totalAmount) {
        super(effectiveTime, splitNum, totalAmount);
    }
}
