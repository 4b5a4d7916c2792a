package unnamed;

/** One batch of a received gift: its record id, how many times it was comboed and its multiplier. */
public class ReceiveBatchInfo {
    private final long rid;
    private final int comboTimes;
    private final int biggerRatio;

    public ReceiveBatchInfo(long rid, int comboTimes, int biggerRatio) {
        this.rid = rid;
        this.comboTimes = comboTimes;
        this.biggerRatio = biggerRatio;
    }

    public long getRid() {
        return rid;
    }

    public int getComboTimes() {
        return comboTimes;
    }

    public int getBiggerRatio() {
        return biggerRatio;
    }
}
