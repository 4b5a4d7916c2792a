package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The red packets a gift send carries (from the send reply, GiftInfo.setSendResponse): the special
 * packets with their bigger ratio, the normal packets, the packets of each hello-gift kind
 * (2 normal, 3 special) and the packet configs; an empty list where the reply has none.
 */
public class GiftRedpacketInfo {
    public List<Integer> specRedPackets = new ArrayList<>();
    public List<Integer> normalRedPackets = new ArrayList<>();
    public List<Integer> redPacketConfigs = new ArrayList<>();
    public final Map<Integer, List<Integer>> redPacketsByType = new HashMap<>();
    public int biggerRatio;

    public List<Integer> getSpecRedPackets() {
        return specRedPackets;
    }

    public List<Integer> getNormalRedPackets() {
        return normalRedPackets;
    }

    public List<Integer> getRedPacketConfigs() {
        return redPacketConfigs;
    }

    /** The packets of one hello-gift kind (2 normal, 3 special). */
    public List<Integer> getRedPackets(int type) {
        List<Integer> list = redPacketsByType.get(type);
        return list != null ? list : new ArrayList<>();
    }

    public void setRedPackets(int type, List<Integer> packets) {
        redPacketsByType.put(type, packets == null ? new ArrayList<>() : packets);
    }

    public int getBiggerRatio() {
        return biggerRatio;
    }

    /**
     * The packets a send reply carries: a mall send's batched packets (with its bigger ratio) are
     * the special ones, also the packets of either hello-gift kind; a gifto send's batched packets
     * are the normal ones and its packet configs. Null when the reply carries no packet.
     */
    public static GiftRedpacketInfo fromResponse(GiftSendResponse response) {
        boolean spec = response.batchedRedPacketInfos != null && !response.batchedRedPacketInfos.isEmpty();
        boolean normal = response.giftoBatchedRedPacketInfos != null && !response.giftoBatchedRedPacketInfos.isEmpty();
        if (!spec && !normal) return null;
        GiftRedpacketInfo info = new GiftRedpacketInfo();
        if (spec) {
            info.specRedPackets = new ArrayList<>(response.batchedRedPacketInfos);
            info.biggerRatio = response.biggerRatio;
            info.setRedPackets(2, info.specRedPackets);
            info.setRedPackets(3, info.specRedPackets);
        }
        if (normal) {
            info.normalRedPackets = new ArrayList<>(response.giftoBatchedRedPacketInfos);
            info.redPacketConfigs = info.normalRedPackets;
        }
        return info;
    }
}
