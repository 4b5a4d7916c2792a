package unnamed;

/**
 * A red packet shown in the room chat: how many packets, the gold each holds and in total, whether
 * the viewer took one, the gift it comes with, and whether it can still be claimed.
 */
public class RedPacketModel {
    private int count;
    private long amount;
    private long totalAmount;
    private boolean grabbed;
    private long giftId;
    private long packetId;
    private boolean claimable;
    private int giftType;
    private String remark;

    public RedPacketModel(int count, long amount, long totalAmount, boolean grabbed, long giftId, long packetId) {
        this.count = count;
        this.amount = amount;
        this.totalAmount = totalAmount;
        this.grabbed = grabbed;
        this.giftId = giftId;
        this.packetId = packetId;
    }

    public int getCount() {
        return count;
    }

    public long getAmount() {
        return amount;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public boolean isGrabbed() {
        return grabbed;
    }

    public void setGrabbed(boolean grabbed) {
        this.grabbed = grabbed;
    }

    public long getGiftId() {
        return giftId;
    }

    public long getPacketId() {
        return packetId;
    }

    public boolean isClaimable() {
        return claimable;
    }

    public void setClaimable(boolean claimable) {
        this.claimable = claimable;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
