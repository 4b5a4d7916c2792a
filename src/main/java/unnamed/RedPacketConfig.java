package unnamed;

/** The share red packet the host set up: how long it lasts, into how many parts, and the total amount. */
public class RedPacketConfig {
    private int effectiveTime;
    private int splitNum;
    private int totalAmount;

    public RedPacketConfig() {
    }

    public RedPacketConfig(int effectiveTime, int splitNum, int totalAmount) {
        this.effectiveTime = effectiveTime;
        this.splitNum = splitNum;
        this.totalAmount = totalAmount;
    }

    public int getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(int effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public int getSplitNum() {
        return splitNum;
    }

    public void setSplitNum(int splitNum) {
        this.splitNum = splitNum;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }
}
